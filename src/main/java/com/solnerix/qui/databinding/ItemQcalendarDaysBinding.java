/*
 * Turns the item_qcalendar_days layout, whose root is a RecyclerView, into a binding object whose
 * two fields hold that same view. Callers either inflate the layout or bind an existing view, and
 * then read calendarDayRV.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.qui.R;

public final class ItemQcalendarDaysBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView calendarDayRV;

  public ItemQcalendarDaysBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView calendarDayRV) {
    this.rootView = rootView;
    this.calendarDayRV = calendarDayRV;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQcalendarDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQcalendarDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qcalendar_days, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQcalendarDaysBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is itself the calendar RecyclerView.
    RecyclerView calendarDayRV = (RecyclerView) rootView;

    // If the root is not a RecyclerView, this cast throws ClassCastException.
    return new ItemQcalendarDaysBinding((RecyclerView) rootView, calendarDayRV);
  }
}
