/*
 * Binds the spinner order filter layout, a LinearLayout holding one Material check box, to typed
 * fields. Both inflate overloads inflate detached and pass the root to bind. bind looks up the
 * check box by ID and returns the binding, or throws a NullPointerException naming filterCheckbox
 * when it is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A view binding class for the layout {@code R.layout.spinner_order_filter}.
 */
@SuppressWarnings("all")
public final class SpinnerOrderFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID under the root, so it is a descendant of the root and never the root itself.
   */
  @NonNull
  public final MaterialCheckBox filterCheckbox;

  public SpinnerOrderFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox filterCheckbox) {
    this.rootView = rootView;
    this.filterCheckbox = filterCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the result even when attaching; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.spinner_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerOrderFilterBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first missing view.
    int id;
    missingId: {
      // Only one lookup is made, so any break leaves id at filterCheckbox for the error message.
      id = R.id.filterCheckbox;
      MaterialCheckBox filterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckbox == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of the wrong type throws
      // ClassCastException here, not the missing-view error.
      return new SpinnerOrderFilterBinding((LinearLayout) rootView, filterCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
