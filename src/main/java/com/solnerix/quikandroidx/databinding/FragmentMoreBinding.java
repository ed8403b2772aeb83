/*
 * Inflates or binds the fragment_more layout and keeps typed references to its LinearLayout root
 * and its single RecyclerView list. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and then pass the root to bind, which finds the list by id and
 * throws if it is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView idMoreList;

  public FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView idMoreList) {
    this.rootView = rootView;
    this.idMoreList = idMoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout's own root rather
    // than the parent. Attaching happens afterwards through addView, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.idMoreList;
      RecyclerView idMoreList = ViewBindings.findChildViewById(rootView, id);
      if (idMoreList == null) {
        break missingId;
      }

      // The cast assumes the view passed in is this layout's LinearLayout root. A root of any
      // other type throws ClassCastException.
      return new FragmentMoreBinding((LinearLayout) rootView, idMoreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
