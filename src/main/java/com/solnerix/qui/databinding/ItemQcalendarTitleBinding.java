/*
 * Wraps the item_qcalendar_title layout, whose root is itself an AppCompatTextView, so rootView
 * and calendarMonthYearValue hold the same object. Both inflate overloads end in bind, which casts
 * the root and builds the binding.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.qui.R;

public final class ItemQcalendarTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView calendarMonthYearValue;

  public ItemQcalendarTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView calendarMonthYearValue) {
    this.rootView = rootView;
    this.calendarMonthYearValue = calendarMonthYearValue;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQcalendarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQcalendarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the binding can wrap the view first; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_qcalendar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQcalendarTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a root that is not an AppCompatTextView throws ClassCastException
    // here.
    return new ItemQcalendarTitleBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
