/*
 * Binds the item_order_filter layout, a ConstraintLayout row with one platform CheckBox. The
 * inflate overloads create the root and pass it to bind, which resolves the checkbox and throws if
 * it is absent. The final checkbox field lets a filter list read or set its checked state
 * directly.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class ItemOrderFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox filterCheckbox;

  public ItemOrderFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox filterCheckbox) {
    this.rootView = rootView;
    this.filterCheckbox = filterCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView below runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // With one lookup, the error can only name filterCheckbox.
      id = R.id.filterCheckbox;
      CheckBox filterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckbox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; another root type ends in
      // ClassCastException.
      return new ItemOrderFilterBinding((ConstraintLayout) rootView, filterCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
