/*
 * Holds references to the fourteen views of the fragment_calendar_settings_dialog layout under a
 * ConstraintLayout root: start and end labels, icons and date values, a selected-range value, a
 * title, a divider and positive and negative MaterialButtons. Both inflate methods create the tree
 * and pass it to bind. bind resolves all thirteen children by id in alphabetical field order, then
 * casts the root and builds the instance. The first child that cannot be found ends binding with a
 * NullPointerException that carries its resource name.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for {@link View} that offers a compile-time guarantee that it
 * will match the layout's view hierarchy.
 *
 * <p>To get an instance of this class, use {@link #inflate(LayoutInflater)} or
 * {@link #bind(View)}.
 */
public final class FragmentCalendarSettingsDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to ConstraintLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, like endView and startView, so bind accepts any view class with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView endDateValue;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final View endView;

  /**
   * Both dialog buttons are required; binding fails if the layout lacks either one.
   */
  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView selectedRangeValue;

  @NonNull
  public final TextView startDateValue;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final View startView;

  @NonNull
  public final TextView title;

  /**
   * Assigns the references in parameter order without checks; bind is the path that confirms every
   * one is non-null.
   */
  public FragmentCalendarSettingsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView endDateValue, @NonNull ImageView endIcon,
      @NonNull TextView endLabel, @NonNull View endView, @NonNull MaterialButton negativeButton,
      @NonNull MaterialButton positiveButton, @NonNull TextView selectedRangeValue,
      @NonNull TextView startDateValue, @NonNull ImageView startIcon, @NonNull TextView startLabel,
      @NonNull View startView, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.endDateValue = endDateValue;
    this.endIcon = endIcon;
    this.endLabel = endLabel;
    this.endView = endView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.selectedRangeValue = selectedRangeValue;
    this.startDateValue = startDateValue;
    this.startIcon = startIcon;
    this.startLabel = startLabel;
    this.startView = startView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, for callers that attach or show the
    // root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent only supplies layout params; the
    // addView below does the attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup stores its id in id first, so a break from this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endDateValue;
      TextView endDateValue = ViewBindings.findChildViewById(rootView, id);
      if (endDateValue == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.endView;
      // endView and startView are found by id like the rest; a View-typed field only drops the
      // class check, not the presence check.
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.selectedRangeValue;
      TextView selectedRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (selectedRangeValue == null) {
        break missingId;
      }

      id = R.id.startDateValue;
      TextView startDateValue = ViewBindings.findChildViewById(rootView, id);
      if (startDateValue == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.startView;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the argument order must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new FragmentCalendarSettingsDialogBinding((ConstraintLayout) rootView, divider,
          endDateValue, endIcon, endLabel, endView, negativeButton, positiveButton,
          selectedRangeValue, startDateValue, startIcon, startLabel, startView, title);
    }
    // Example: a layout with everything except startIcon passes the first nine checks, leaves id
    // as R.id.startIcon and throws with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
