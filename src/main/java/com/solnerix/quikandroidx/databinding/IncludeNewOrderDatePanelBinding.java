/*
 * Gives typed access to the date panel of a new order form: a date field, an icon, a switch and
 * two labels under a LinearLayout root. inflate builds the layout, attaches it only when asked,
 * and calls bind. bind uses the root itself as dateContainer, then finds the other five views by
 * id in a fixed order. If any of those ids is absent it throws a NullPointerException naming that
 * id, so no partial binding is returned.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class IncludeNewOrderDatePanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind fills both from the root.
   */
  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final LinearLayout dateField;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final MaterialSwitch swDoCancel;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textView25;

  public IncludeNewOrderDatePanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateContainer, @NonNull LinearLayout dateField,
      @NonNull AppCompatImageView imageView8, @NonNull MaterialSwitch swDoCancel,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textView25) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dateField = dateField;
    this.imageView8 = imageView8;
    this.swDoCancel = swDoCancel;
    this.textDate = textDate;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewOrderDatePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewOrderDatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the method gets the panel's root rather than the parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_new_order_date_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewOrderDatePanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this block to the error path, with id holding the id that was
    // not found.
    missingId: {
      // Taken from the root instead of looked up, because the id lookup searches only views below
      // the root. The cast runs before any lookup, so a root of another type throws
      // ClassCastException before any absent id can be reported.
      LinearLayout dateContainer = (LinearLayout) rootView;

      id = R.id.dateField;
      LinearLayout dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.imageView8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.swDoCancel;
      MaterialSwitch swDoCancel = ViewBindings.findChildViewById(rootView, id);
      if (swDoCancel == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textView25;
      AppCompatTextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as dateContainer, so both fields point to one
      // view.
      return new IncludeNewOrderDatePanelBinding((LinearLayout) rootView, dateContainer, dateField,
          imageView8, swDoCancel, textDate, textView25);
    }
    // Only reached after a break; the message uses the full resource name of the failing id rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
