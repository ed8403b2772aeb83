/*
 * Binds the search-list layout: inflate builds it from R.layout.fragment_search_list_cur, and bind
 * finds its single required RecyclerView beneath the LinearLayout root.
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

public final class FragmentSearchListCurBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final RecyclerView rvSearchSecModel;

/**
 * Stores both references unchecked; bind guarantees both are non-null.
 */
public FragmentSearchListCurBinding(@NonNull LinearLayout rootView,
    @NonNull RecyclerView rvSearchSecModel) {
  this.rootView = rootView;
  this.rvSearchSecModel = rvSearchSecModel;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentSearchListCurBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentSearchListCurBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so that the inflated root, not the parent, reaches bind; when
  // attachToParent is true, a non-null parent is needed for addView.
  View root = inflater.inflate(R.layout.fragment_search_list_cur, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentSearchListCurBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // The only lookup, so on failure id always names this view.
    id = R.id.rv_search_sec_model;
    RecyclerView rvSearchSecModel = ViewBindings.findChildViewById(rootView, id);
    if (rvSearchSecModel == null) {
      break missingId;
    }

    // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
    return new FragmentSearchListCurBinding((LinearLayout) rootView, rvSearchSecModel);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
