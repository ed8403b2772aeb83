/*
 * Binds the item_notification_detailed_instrument layout, a LinearLayout with a top and a bottom
 * text value. Inflation and binding share one route: both inflate overloads pass the new root to
 * bind, which must find both text views before constructing the binding. The view references are
 * final, so one binding always points at the same two views.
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

public final class ItemNotificationDetailedInstrumentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBottomValue;

  @NonNull
  public final AppCompatTextView tvTopValue;

  public ItemNotificationDetailedInstrumentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBottomValue, @NonNull AppCompatTextView tvTopValue) {
    this.rootView = rootView;
    this.tvBottomValue = tvBottomValue;
    this.tvTopValue = tvTopValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDetailedInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDetailedInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is done separately below, and only when
    // attachToParent is true, in which case a null parent fails.
    View root = inflater.inflate(R.layout.item_notification_detailed_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDetailedInstrumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // tvBottomValue is looked up before tvTopValue, so a layout missing both reports
    // tvBottomValue.
    missingId: {
      id = R.id.tvBottomValue;
      AppCompatTextView tvBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomValue == null) {
        break missingId;
      }

      id = R.id.tvTopValue;
      AppCompatTextView tvTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException at this point.
      return new ItemNotificationDetailedInstrumentBinding((LinearLayout) rootView, tvBottomValue,
          tvTopValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
