/*
 * Holds references to the views of the fragment_qcalendar layout under a ConstraintLayout root:
 * from and till titles and values, a day RecyclerView, a selected-dates placeholder, a guideline
 * and an included day-names row. bind looks up the required children in order, and the first one
 * missing causes a NullPointerException. The customSwitch and todayBtn lookups can return null
 * without failing. The days child is bound again through AdapterCalendarDaysNamesBinding, so this
 * class exposes a nested binding rather than a raw view.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;
import com.solnerix.qui.views.calendar.customSwitch.QCalendarSwitch;

/**
 * A view binding for {@link View} that offers a compile-time guarantee that it
 * will match the layout's view hierarchy.
 *
 * <p>To get an instance of this class, use {@link #inflate(LayoutInflater)} or
 * {@link #bind(View)}.
 */
public final class FragmentQcalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to ConstraintLayout, so every layout variant
   * must use that root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView calendarFromTitle;

  @NonNull
  public final AppCompatTextView calendarFromValue;

  @NonNull
  public final RecyclerView calendarRV;

  @NonNull
  public final AppCompatTextView calendarSelectedDatesPlaceholder;

  @NonNull
  public final AppCompatTextView calendarTillTitle;

  @NonNull
  public final AppCompatTextView calendarTillValue;

  /**
   * Null when the inflated layout has no customSwitch; callers must check before use.
   */
  @Nullable
  public final QCalendarSwitch customSwitch;

  /**
   * Nested binding built from the view with id days, giving typed access to the views inside it.
   */
  @NonNull
  public final AdapterCalendarDaysNamesBinding days;

  @NonNull
  public final Guideline guideline2;

  /**
   * Null whenever the layout has no todayBtn; nothing in bind requires it.
   */
  @Nullable
  public final AppCompatTextView todayBtn;

  public FragmentQcalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calendarFromTitle, @NonNull AppCompatTextView calendarFromValue,
      @NonNull RecyclerView calendarRV,
      @NonNull AppCompatTextView calendarSelectedDatesPlaceholder,
      @NonNull AppCompatTextView calendarTillTitle, @NonNull AppCompatTextView calendarTillValue,
      @Nullable QCalendarSwitch customSwitch, @NonNull AdapterCalendarDaysNamesBinding days,
      @NonNull Guideline guideline2, @Nullable AppCompatTextView todayBtn) {
    this.rootView = rootView;
    this.calendarFromTitle = calendarFromTitle;
    this.calendarFromValue = calendarFromValue;
    this.calendarRV = calendarRV;
    this.calendarSelectedDatesPlaceholder = calendarSelectedDatesPlaceholder;
    this.calendarTillTitle = calendarTillTitle;
    this.calendarTillValue = calendarTillValue;
    this.customSwitch = customSwitch;
    this.days = days;
    this.guideline2 = guideline2;
    this.todayBtn = todayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; the addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qcalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcalendarBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set id first, so a break out of this block leaves id on the view that
    // failed; the optional lookups never touch id.
    missingId: {
      id = R.id.calendarFromTitle;
      AppCompatTextView calendarFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarFromTitle == null) {
        break missingId;
      }

      id = R.id.calendarFromValue;
      AppCompatTextView calendarFromValue = ViewBindings.findChildViewById(rootView, id);
      if (calendarFromValue == null) {
        break missingId;
      }

      id = R.id.calendarRV;
      RecyclerView calendarRV = ViewBindings.findChildViewById(rootView, id);
      if (calendarRV == null) {
        break missingId;
      }

      id = R.id.calendarSelectedDatesPlaceholder;
      AppCompatTextView calendarSelectedDatesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (calendarSelectedDatesPlaceholder == null) {
        break missingId;
      }

      id = R.id.calendarTillTitle;
      AppCompatTextView calendarTillTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTillTitle == null) {
        break missingId;
      }

      id = R.id.calendarTillValue;
      AppCompatTextView calendarTillValue = ViewBindings.findChildViewById(rootView, id);
      if (calendarTillValue == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      QCalendarSwitch customSwitch = ViewBindings.findChildViewById(rootView, R.id.customSwitch);

      id = R.id.days;
      // Found as plain View because it is the root of an included layout, not a single widget.
      View days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }
      // Any failure inside the nested bind, such as a missing view in the included layout,
      // propagates from here instead of reaching the throw below.
      AdapterCalendarDaysNamesBinding binding_days = AdapterCalendarDaysNamesBinding.bind(days);

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      AppCompatTextView todayBtn = ViewBindings.findChildViewById(rootView, R.id.todayBtn);

      return new FragmentQcalendarBinding((ConstraintLayout) rootView, calendarFromTitle,
          calendarFromValue, calendarRV, calendarSelectedDatesPlaceholder, calendarTillTitle,
          calendarTillValue, customSwitch, binding_days, guideline2, todayBtn);
    }
    // Example: if guideline2 is absent, id holds R.id.guideline2 and the message names it, whether
    // or not the two optional views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
