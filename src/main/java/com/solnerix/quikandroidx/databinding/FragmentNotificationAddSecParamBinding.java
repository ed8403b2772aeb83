/*
 * Exposes typed references to the views of one ScrollView-rooted layout: an image view, a
 * MaterialSwitch, a SpinnerWithBubble, an EditTextWithStepper, five MaterialTextViews and two
 * LinearLayout rows. Either inflate method ends in bind, which resolves all eleven children by id
 * in the order their fields are declared. It either returns a binding holding all of them or
 * throws, naming the first that is absent. The constructor adds no checks of its own, so bind is
 * the only path here that guarantees a complete binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.SpinnerWithBubble;
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentNotificationAddSecParamBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatImageView ivActiveToArrow;

  @NonNull
  public final MaterialSwitch msTimeLife;

  @NonNull
  public final SpinnerWithBubble spParam;

  @NonNull
  public final EditTextWithStepper stepperValue;

  @NonNull
  public final MaterialTextView tvActiveToTitle;

  @NonNull
  public final MaterialTextView tvActiveToValue;

  @NonNull
  public final MaterialTextView tvConditional;

  @NonNull
  public final MaterialTextView tvInstrumentFullName;

  @NonNull
  public final MaterialTextView tvInstrumentName;

  @NonNull
  public final LinearLayout viewActiveTo;

  @NonNull
  public final LinearLayout viewConditional;

  /**
   * Only stores references; a caller building a binding directly instead of through bind must
   * supply non-null views itself to honour the annotations.
   */
  public FragmentNotificationAddSecParamBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivActiveToArrow, @NonNull MaterialSwitch msTimeLife,
      @NonNull SpinnerWithBubble spParam, @NonNull EditTextWithStepper stepperValue,
      @NonNull MaterialTextView tvActiveToTitle, @NonNull MaterialTextView tvActiveToValue,
      @NonNull MaterialTextView tvConditional, @NonNull MaterialTextView tvInstrumentFullName,
      @NonNull MaterialTextView tvInstrumentName, @NonNull LinearLayout viewActiveTo,
      @NonNull LinearLayout viewConditional) {
    this.rootView = rootView;
    this.ivActiveToArrow = ivActiveToArrow;
    this.msTimeLife = msTimeLife;
    this.spParam = spParam;
    this.stepperValue = stepperValue;
    this.tvActiveToTitle = tvActiveToTitle;
    this.tvActiveToValue = tvActiveToValue;
    this.tvConditional = tvConditional;
    this.tvInstrumentFullName = tvInstrumentFullName;
    this.tvInstrumentName = tvInstrumentName;
    this.viewActiveTo = viewActiveTo;
    this.viewConditional = viewConditional;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationAddSecParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root detached and
    // without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationAddSecParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root itself
    // rather than the parent, and bind below always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_notification_add_sec_param, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationAddSecParamBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it is still in scope on the error path after a break.
    int id;
    missingId: {
      id = R.id.ivActiveToArrow;
      AppCompatImageView ivActiveToArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveToArrow == null) {
        break missingId;
      }

      id = R.id.msTimeLife;
      MaterialSwitch msTimeLife = ViewBindings.findChildViewById(rootView, id);
      if (msTimeLife == null) {
        break missingId;
      }

      id = R.id.spParam;
      // The field type must match the actual view class under this id; findChildViewById returns a
      // generic type, so a view of another class would fail with a ClassCastException at this
      // assignment, not as a missing id.
      SpinnerWithBubble spParam = ViewBindings.findChildViewById(rootView, id);
      if (spParam == null) {
        break missingId;
      }

      id = R.id.stepperValue;
      EditTextWithStepper stepperValue = ViewBindings.findChildViewById(rootView, id);
      if (stepperValue == null) {
        break missingId;
      }

      id = R.id.tvActiveToTitle;
      MaterialTextView tvActiveToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveToTitle == null) {
        break missingId;
      }

      id = R.id.tvActiveToValue;
      MaterialTextView tvActiveToValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveToValue == null) {
        break missingId;
      }

      id = R.id.tvConditional;
      MaterialTextView tvConditional = ViewBindings.findChildViewById(rootView, id);
      if (tvConditional == null) {
        break missingId;
      }

      id = R.id.tvInstrumentFullName;
      MaterialTextView tvInstrumentFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentFullName == null) {
        break missingId;
      }

      id = R.id.tvInstrumentName;
      MaterialTextView tvInstrumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentName == null) {
        break missingId;
      }

      id = R.id.viewActiveTo;
      LinearLayout viewActiveTo = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveTo == null) {
        break missingId;
      }

      id = R.id.viewConditional;
      LinearLayout viewConditional = ViewBindings.findChildViewById(rootView, id);
      if (viewConditional == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view, so every field of the returned binding
      // is non-null.
      return new FragmentNotificationAddSecParamBinding((ScrollView) rootView, ivActiveToArrow,
          msTimeLife, spParam, stepperValue, tvActiveToTitle, tvActiveToValue, tvConditional,
          tvInstrumentFullName, tvInstrumentName, viewActiveTo, viewConditional);
    }
    // For example, if stepperValue is absent, the first three lookups succeed, the fourth breaks
    // with id set to R.id.stepperValue, and the exception names that resource without trying the
    // remaining seven.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
