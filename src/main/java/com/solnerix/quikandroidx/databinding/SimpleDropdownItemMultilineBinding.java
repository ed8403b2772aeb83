/*
 * Binds the multiline dropdown item layout, a LinearLayout holding one text view, to typed fields.
 * Both inflate overloads inflate detached and hand the root to bind, which looks up the text view
 * by ID and either returns the binding or throws a NullPointerException naming that ID.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * A view binding class for the layout {@code R.layout.simple_dropdown_item_multiline}.
 */
@SuppressWarnings("all")
public final class SimpleDropdownItemMultilineBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dropDownItemNameTextView;

  public SimpleDropdownItemMultilineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dropDownItemNameTextView) {
    this.rootView = rootView;
    this.dropDownItemNameTextView = dropDownItemNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownItemMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownItemMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root even when attachToParent is
    // true; in that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.simple_dropdown_item_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownItemMultilineBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first missing view.
    int id;
    // With only one lookup, reaching the throw below always means drop_down_item_nameTextView was
    // not found under rootView.
    missingId: {
      id = R.id.drop_down_item_nameTextView;
      AppCompatTextView dropDownItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownItemNameTextView == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new SimpleDropdownItemMultilineBinding((LinearLayout) rootView,
          dropDownItemNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
