/*
 * Binds the dialog_select_indicator layout to a RecyclerView and a Toolbar inside a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which requires both
 * children and builds the binding from them.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogSelectIndicatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView indicatorsRV;

  /**
   * This is the appcompat Toolbar, so a platform or other toolbar class under this id fails the
   * typed lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  public DialogSelectIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView indicatorsRV, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.indicatorsRV = indicatorsRV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to generate layout params; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicatorsRV;
      RecyclerView indicatorsRV = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsRV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up only after indicatorsRV is found, so the list is reported first if both are
      // missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogSelectIndicatorBinding((ConstraintLayout) rootView, indicatorsRV, toolbar);
    }
    // Reached only by a break, so id names the missing view that was looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
