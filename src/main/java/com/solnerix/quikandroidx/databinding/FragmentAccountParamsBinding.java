/*
 * Holds the views of the account parameters screen: a RelativeLayout root, a floating add button
 * and a RecyclerView of parameters. inflate builds the tree and passes its root to bind. bind
 * looks up both children in a fixed order and builds the holder only when both are found;
 * otherwise it throws with the resource name of the first absent view.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentAccountParamsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addParam;

  @NonNull
  public final RecyclerView rvAccountParams;

  public FragmentAccountParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addParam, @NonNull RecyclerView rvAccountParams) {
    this.rootView = rootView;
    this.addParam = addParam;
    this.rvAccountParams = rvAccountParams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so the error names the first gap. For example, if
      // addParam is found but rvAccountParams is not, id still equals R.id.rvAccountParams when
      // the block is left.
      id = R.id.addParam;
      FloatingActionButton addParam = ViewBindings.findChildViewById(rootView, id);
      if (addParam == null) {
        break missingId;
      }

      id = R.id.rvAccountParams;
      RecyclerView rvAccountParams = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountParams == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding any other root type throws
      // ClassCastException here, after both children were found.
      return new FragmentAccountParamsBinding((RelativeLayout) rootView, addParam, rvAccountParams);
    }
    // getResourceName returns the full package:type/entry form, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
