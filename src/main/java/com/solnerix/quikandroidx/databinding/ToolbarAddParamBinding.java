/*
 * Binds the add-parameter toolbar layout, a ConstraintLayout with a search view and a title text
 * view, to typed fields. Both inflate overloads inflate detached and pass the root to bind. bind
 * looks up the search view first, then the title, and returns the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * A view binding class for the layout {@code R.layout.toolbar_add_param}.
 */
@SuppressWarnings("all")
public final class ToolbarAddParamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by ID under the root; bind fails if it is absent.
   */
  @NonNull
  public final SearchView idSearchParam;

  @NonNull
  public final AppCompatTextView idTitle;

  public ToolbarAddParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView idSearchParam, @NonNull AppCompatTextView idTitle) {
    this.rootView = rootView;
    this.idSearchParam = idSearchParam;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAddParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAddParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent even when attaching; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_add_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAddParamBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first missing view.
    int id;
    // id tracks the last lookup attempted, so after a break it names the missing view; for
    // example, if idSearchParam is found but idTitle is not, id holds idTitle when the block is
    // left.
    missingId: {
      id = R.id.idSearchParam;
      SearchView idSearchParam = ViewBindings.findChildViewById(rootView, id);
      if (idSearchParam == null) {
        break missingId;
      }

      id = R.id.idTitle;
      AppCompatTextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type throws
      // ClassCastException here.
      return new ToolbarAddParamBinding((ConstraintLayout) rootView, idSearchParam, idTitle);
    }
    // getResourceName converts the int ID into a package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
