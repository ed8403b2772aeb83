/*
 * Binds the menu_add_icon layout, a RelativeLayout that holds a count text and an icon image. The
 * inflate methods feed the inflated root into bind. bind requires add_count and then add_icon, in
 * that order, and throws if either is absent. getRoot returns the root typed as RelativeLayout.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class MenuAddIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView addCount;

  @NonNull
  public final AppCompatImageView addIcon;

  public MenuAddIconBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView addCount,
      @NonNull AppCompatImageView addIcon) {
    this.rootView = rootView;
    this.addCount = addCount;
    this.addIcon = addIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAddIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent yields a detached root with no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAddIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does that instead, and it throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.menu_add_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAddIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If add_count is missing, the block ends at once with id equal to R.id.add_count, and
    // add_icon is not checked. If only add_icon is missing, id equals R.id.add_icon.
    missingId: {
      id = R.id.add_count;
      AppCompatTextView addCount = ViewBindings.findChildViewById(rootView, id);
      if (addCount == null) {
        break missingId;
      }

      id = R.id.add_icon;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both children
      // were found.
      return new MenuAddIconBinding((RelativeLayout) rootView, addCount, addIcon);
    }
    // The id is converted to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
