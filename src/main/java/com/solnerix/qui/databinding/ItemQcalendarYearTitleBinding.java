/*
 * Wraps a layout whose root is a single AppCompatTextView. inflate loads
 * R.layout.item_qcalendar_year_title, optionally adds it to a parent, and passes it to bind, which
 * casts it into the binding's only field.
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

public final class ItemQcalendarYearTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public ItemQcalendarYearTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQcalendarYearTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQcalendarYearTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false lets the inflater build layout params from the parent without
    // attaching; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.item_qcalendar_year_title, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQcalendarYearTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ItemQcalendarYearTitleBinding((AppCompatTextView) rootView);
  }
}
