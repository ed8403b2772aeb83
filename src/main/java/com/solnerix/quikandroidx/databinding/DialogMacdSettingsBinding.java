/*
 * Wraps the dialog_macd_settings layout: a root LinearLayout and twelve children, all found by id.
 * Three of those children are turned into nested binding objects: the indicator field switch, the
 * indicator type switch and the toolbar. The other nine are used directly: three Sliders and six
 * text views. Both inflate overloads lead into bind, which does the lookups in a fixed order and
 * builds the binding only when all twelve are found.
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
import com.google.android.material.slider.Slider;

public final class DialogMacdSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding object built from the child view, not the child view itself.
   */
  @NonNull
  public final CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField;

  @NonNull
  public final CustomSwitchForSelectIndicatorTypeBinding dialogCustomElementType;

  /**
   * Unlike the second and third sliders, this first slider has no title or param text view fields
   * of its own in this binding.
   */
  @NonNull
  public final Slider dialogFirstSeekbar;

  @NonNull
  public final Slider dialogSecondSeekbar;

  @NonNull
  public final AppCompatTextView dialogSecondTextParamSeekbar;

  @NonNull
  public final AppCompatTextView dialogSecondTextTitleSeekbar;

  @NonNull
  public final AppCompatTextView dialogSeekbarLeftText;

  @NonNull
  public final AppCompatTextView dialogSeekbarRightText;

  @NonNull
  public final Slider dialogThirdSeekbar;

  @NonNull
  public final AppCompatTextView dialogThirdTextParamSeekbar;

  @NonNull
  public final AppCompatTextView dialogThirdTextTitleSeekbar;

  /**
   * Like the two switch fields, this is a nested binding built from a looked-up child view.
   */
  @NonNull
  public final CustomIndicatorSettingsDialogToolbarBinding dialogToolbar;

  /**
   * The constructor does no checks, and bind calls it only after every lookup has succeeded.
   * Several neighbouring parameters share the Slider or AppCompatTextView type, so putting two of
   * them in the wrong order would still compile.
   */
  public DialogMacdSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField,
      @NonNull CustomSwitchForSelectIndicatorTypeBinding dialogCustomElementType,
      @NonNull Slider dialogFirstSeekbar, @NonNull Slider dialogSecondSeekbar,
      @NonNull AppCompatTextView dialogSecondTextParamSeekbar,
      @NonNull AppCompatTextView dialogSecondTextTitleSeekbar,
      @NonNull AppCompatTextView dialogSeekbarLeftText,
      @NonNull AppCompatTextView dialogSeekbarRightText, @NonNull Slider dialogThirdSeekbar,
      @NonNull AppCompatTextView dialogThirdTextParamSeekbar,
      @NonNull AppCompatTextView dialogThirdTextTitleSeekbar,
      @NonNull CustomIndicatorSettingsDialogToolbarBinding dialogToolbar) {
    this.rootView = rootView;
    this.dialogCustomElementField = dialogCustomElementField;
    this.dialogCustomElementType = dialogCustomElementType;
    this.dialogFirstSeekbar = dialogFirstSeekbar;
    this.dialogSecondSeekbar = dialogSecondSeekbar;
    this.dialogSecondTextParamSeekbar = dialogSecondTextParamSeekbar;
    this.dialogSecondTextTitleSeekbar = dialogSecondTextTitleSeekbar;
    this.dialogSeekbarLeftText = dialogSeekbarLeftText;
    this.dialogSeekbarRightText = dialogSeekbarRightText;
    this.dialogThirdSeekbar = dialogThirdSeekbar;
    this.dialogThirdTextParamSeekbar = dialogThirdTextParamSeekbar;
    this.dialogThirdTextTitleSeekbar = dialogThirdTextTitleSeekbar;
    this.dialogToolbar = dialogToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMacdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMacdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; adding the view is left to the check below.
    View root = inflater.inflate(R.layout.dialog_macd_settings, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMacdSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the most recent lookup, so a break reports the first child found missing in
    // the order below. Later children are then never checked.
    missingId: {
      id = R.id.dialog_custom_element_field;
      // The child is found first as a plain View, so the null check covers only that view.
      View dialogCustomElementField = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomElementField == null) {
        break missingId;
      }
      // The found view goes to the nested type's bind. Any exception thrown there passes straight
      // out of this method and is not turned into the missing-ID message below.
      CustomSwitchForSelectIndicatorFieldBinding binding_dialogCustomElementField = CustomSwitchForSelectIndicatorFieldBinding.bind(dialogCustomElementField);

      id = R.id.dialog_custom_element_type;
      View dialogCustomElementType = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomElementType == null) {
        break missingId;
      }
      // As with the field switch, an exception from this nested bind leaves the remaining ids
      // unchecked.
      CustomSwitchForSelectIndicatorTypeBinding binding_dialogCustomElementType = CustomSwitchForSelectIndicatorTypeBinding.bind(dialogCustomElementType);

      id = R.id.dialog_first_seekbar;
      // findChildViewById is generic, so the result is assigned to Slider with no written cast. If
      // a view of another type has this id, a ClassCastException is thrown at this assignment.
      Slider dialogFirstSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_second_seekbar;
      Slider dialogSecondSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecondSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_second_text_param_seekbar;
      AppCompatTextView dialogSecondTextParamSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecondTextParamSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_second_text_title_seekbar;
      AppCompatTextView dialogSecondTextTitleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecondTextTitleSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_seekbar_left_text;
      AppCompatTextView dialogSeekbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekbarLeftText == null) {
        break missingId;
      }

      id = R.id.dialog_seekbar_right_text;
      AppCompatTextView dialogSeekbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekbarRightText == null) {
        break missingId;
      }

      id = R.id.dialog_third_seekbar;
      Slider dialogThirdSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogThirdSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_third_text_param_seekbar;
      AppCompatTextView dialogThirdTextParamSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogThirdTextParamSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_third_text_title_seekbar;
      AppCompatTextView dialogThirdTextTitleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogThirdTextTitleSeekbar == null) {
        break missingId;
      }

      // The toolbar is looked up last, so any earlier missing id is reported ahead of it.
      id = R.id.dialogToolbar;
      View dialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolbar == null) {
        break missingId;
      }
      CustomIndicatorSettingsDialogToolbarBinding binding_dialogToolbar = CustomIndicatorSettingsDialogToolbarBinding.bind(dialogToolbar);

      // The arguments must follow the constructor's parameter order exactly. A cast failure on the
      // root happens only here, after all twelve lookups have passed.
      return new DialogMacdSettingsBinding((LinearLayout) rootView,
          binding_dialogCustomElementField, binding_dialogCustomElementType, dialogFirstSeekbar,
          dialogSecondSeekbar, dialogSecondTextParamSeekbar, dialogSecondTextTitleSeekbar,
          dialogSeekbarLeftText, dialogSeekbarRightText, dialogThirdSeekbar,
          dialogThirdTextParamSeekbar, dialogThirdTextTitleSeekbar, binding_dialogToolbar);
    }
    // With id set to, for example, R.id.dialog_third_seekbar, the message ends with
    // id/dialog_third_seekbar in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
