/*
 * Binds the trend line settings dialog and exposes its seventeen views: close and done buttons,
 * line type text, a price field with stepper, a date and time row, a label input with clear
 * button, a width slider with its texts, a color list and the scroll container. inflate inflates
 * the layout resource and hands the root to bind, which looks up every view in a fixed order and
 * builds the object only if all are found. A missing view stops the lookups and throws with the
 * resource name of that id. The class sets up no listeners, adapters or values; it only holds
 * references.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper;
import com.google.android.material.slider.Slider;

public final class DialogTrendLineSettingsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts its argument to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatImageView dateTimeArrowIcon;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View dateTimePanel;

  @NonNull
  public final AppCompatTextView dateTimeTitle;

  @NonNull
  public final AppCompatTextView dateTimeValue;

  @NonNull
  public final AppCompatImageButton doneBtn;

  /**
   * Only the reference is kept; no adapter or layout manager is set in this class, so the caller
   * must supply them before the list shows items.
   */
  @NonNull
  public final RecyclerView lineColorRV;

  @NonNull
  public final AppCompatTextView lineColorTitle;

  @NonNull
  public final AppCompatImageButton lineLabelClear;

  @NonNull
  public final AppCompatEditText lineLabelValue;

  @NonNull
  public final Slider lineWidthSlider;

  @NonNull
  public final AppCompatTextView lineWidthTitle;

  @NonNull
  public final AppCompatTextView lineWidthValue;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageButton trendLineSettingsCloseBtn;

  @NonNull
  public final AppCompatTextView trendLineSettingsLineType;

  /**
   * Typed as the project's EditTextWithStepper, so the view with this id in the layout must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final EditTextWithStepper trendLineSettingsPriceView;

  /**
   * Stores the eighteen references unchecked; bind supplies them after confirming each is
   * non-null.
   */
  public DialogTrendLineSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView dateTimeArrowIcon,
      @NonNull View dateTimePanel, @NonNull AppCompatTextView dateTimeTitle,
      @NonNull AppCompatTextView dateTimeValue, @NonNull AppCompatImageButton doneBtn,
      @NonNull RecyclerView lineColorRV, @NonNull AppCompatTextView lineColorTitle,
      @NonNull AppCompatImageButton lineLabelClear, @NonNull AppCompatEditText lineLabelValue,
      @NonNull Slider lineWidthSlider, @NonNull AppCompatTextView lineWidthTitle,
      @NonNull AppCompatTextView lineWidthValue, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatImageButton trendLineSettingsCloseBtn,
      @NonNull AppCompatTextView trendLineSettingsLineType,
      @NonNull EditTextWithStepper trendLineSettingsPriceView) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.dateTimeArrowIcon = dateTimeArrowIcon;
    this.dateTimePanel = dateTimePanel;
    this.dateTimeTitle = dateTimeTitle;
    this.dateTimeValue = dateTimeValue;
    this.doneBtn = doneBtn;
    this.lineColorRV = lineColorRV;
    this.lineColorTitle = lineColorTitle;
    this.lineLabelClear = lineLabelClear;
    this.lineLabelValue = lineLabelValue;
    this.lineWidthSlider = lineWidthSlider;
    this.lineWidthTitle = lineWidthTitle;
    this.lineWidthValue = lineWidthValue;
    this.nestedScrollView = nestedScrollView;
    this.trendLineSettingsCloseBtn = trendLineSettingsCloseBtn;
    this.trendLineSettingsLineType = trendLineSettingsLineType;
    this.trendLineSettingsPriceView = trendLineSettingsPriceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrendLineSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrendLineSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; when
    // attachToParent is true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_trend_line_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrendLineSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the exception code; since lookups stop at the
    // first null, id names the earliest missing view in this order.
    missingId: {
      id = R.id.appCompatTextView2;
      // The result is cast to the declared type on assignment, so a view that has this id but a
      // different class throws ClassCastException here rather than the missing-view exception.
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.dateTimeArrowIcon;
      AppCompatImageView dateTimeArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeArrowIcon == null) {
        break missingId;
      }

      id = R.id.dateTimePanel;
      // Declared as View, so any view type with this id is accepted.
      View dateTimePanel = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePanel == null) {
        break missingId;
      }

      id = R.id.dateTimeTitle;
      AppCompatTextView dateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTitle == null) {
        break missingId;
      }

      id = R.id.dateTimeValue;
      AppCompatTextView dateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeValue == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      AppCompatImageButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.lineColorRV;
      RecyclerView lineColorRV = ViewBindings.findChildViewById(rootView, id);
      if (lineColorRV == null) {
        break missingId;
      }

      id = R.id.lineColorTitle;
      AppCompatTextView lineColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineColorTitle == null) {
        break missingId;
      }

      id = R.id.lineLabelClear;
      AppCompatImageButton lineLabelClear = ViewBindings.findChildViewById(rootView, id);
      if (lineLabelClear == null) {
        break missingId;
      }

      id = R.id.lineLabelValue;
      AppCompatEditText lineLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (lineLabelValue == null) {
        break missingId;
      }

      id = R.id.lineWidthSlider;
      Slider lineWidthSlider = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthSlider == null) {
        break missingId;
      }

      id = R.id.lineWidthTitle;
      AppCompatTextView lineWidthTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthTitle == null) {
        break missingId;
      }

      id = R.id.lineWidthValue;
      AppCompatTextView lineWidthValue = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthValue == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.trend_line_settings_close_btn;
      AppCompatImageButton trendLineSettingsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (trendLineSettingsCloseBtn == null) {
        break missingId;
      }

      id = R.id.trend_line_settings_line_type;
      AppCompatTextView trendLineSettingsLineType = ViewBindings.findChildViewById(rootView, id);
      if (trendLineSettingsLineType == null) {
        break missingId;
      }

      id = R.id.trend_line_settings_price_view;
      // Same rule as the others: a view with this id that is not an EditTextWithStepper fails with
      // ClassCastException on assignment.
      EditTextWithStepper trendLineSettingsPriceView = ViewBindings.findChildViewById(rootView, id);
      if (trendLineSettingsPriceView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException on this cast.
      return new DialogTrendLineSettingsBinding((ConstraintLayout) rootView, appCompatTextView2,
          dateTimeArrowIcon, dateTimePanel, dateTimeTitle, dateTimeValue, doneBtn, lineColorRV,
          lineColorTitle, lineLabelClear, lineLabelValue, lineWidthSlider, lineWidthTitle,
          lineWidthValue, nestedScrollView, trendLineSettingsCloseBtn, trendLineSettingsLineType,
          trendLineSettingsPriceView);
    }
    // The message carries the full resource name, for example "com.solnerix.quikandroidx:id/doneBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every @NonNull field set; the message names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
