/*
 * Wraps the add-parameter layout: a LinearLayout root holding a header text view and a
 * RecyclerView list. inflate builds the tree from R.layout.fragment_add_param and passes the root
 * to bind. bind resolves the list and then the header; a missing one stops the search and raises a
 * NullPointerException naming it, and success yields an immutable holder of both.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentAddParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView idAddListParam;

  @NonNull
  public final AppCompatTextView idHeader;

  public FragmentAddParamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idAddListParam, @NonNull AppCompatTextView idHeader) {
    this.rootView = rootView;
    this.idAddListParam = idAddListParam;
    this.idHeader = idHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below instead of through inflate, so the returned root is
    // always the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddParamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked before the header, so if both are missing the error names
      // idAddListParam, the first id tried.
      id = R.id.idAddListParam;
      RecyclerView idAddListParam = ViewBindings.findChildViewById(rootView, id);
      if (idAddListParam == null) {
        break missingId;
      }

      id = R.id.idHeader;
      AppCompatTextView idHeader = ViewBindings.findChildViewById(rootView, id);
      if (idHeader == null) {
        break missingId;
      }

      // Casting the root unchecked means a layout whose root is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentAddParamBinding((LinearLayout) rootView, idAddListParam, idHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
