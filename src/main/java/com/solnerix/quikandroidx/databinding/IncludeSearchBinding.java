/*
 * Wraps the SearchView that is the root of the include_search layout. inflate creates the layout,
 * attaches it only on request and calls bind. bind rejects null, then casts the root and exposes
 * it both as rootView and as searchView.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class IncludeSearchBinding implements ViewBinding {
  @NonNull
  public final SearchView rootView;

  @NonNull
  public final SearchView searchView;

  public IncludeSearchBinding(@NonNull SearchView rootView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the SearchView root is returned; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.include_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchView is the root itself, not a child found by id, so both fields refer to one
    // SearchView; a root of another type throws ClassCastException here.
    SearchView searchView = (SearchView) rootView;

    return new IncludeSearchBinding((SearchView) rootView, searchView);
  }
}
