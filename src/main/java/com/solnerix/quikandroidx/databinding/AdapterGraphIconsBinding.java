/*
 * Binds the adapter_graph_icons layout, a ConstraintLayout root with an image view and a text
 * view. inflate builds the layout and passes its root to bind. bind finds idIcons, then idText,
 * and wraps all three views in one object, throwing when either child is missing.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterGraphIconsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView idIcons;

  @NonNull
  public final AppCompatTextView idText;

  public AdapterGraphIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idIcons, @NonNull AppCompatTextView idText) {
    this.rootView = rootView;
    this.idIcons = idIcons;
    this.idText = idText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGraphIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGraphIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself instead of parent. addView attaches it
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_graph_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGraphIconsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // idIcons is looked up first, so if both children are absent the message names idIcons.
      id = R.id.idIcons;
      AppCompatImageView idIcons = ViewBindings.findChildViewById(rootView, id);
      if (idIcons == null) {
        break missingId;
      }

      id = R.id.idText;
      AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, after both
      // lookups have passed.
      return new AdapterGraphIconsBinding((ConstraintLayout) rootView, idIcons, idText);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
