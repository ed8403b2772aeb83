/*
 * Wraps the dialog_momentum_settings layout: a root LinearLayout with five children found by id.
 * Two of them, the indicator field switch and the toolbar, are turned into nested binding objects;
 * the slider and the left and right text views are used directly. Both inflate overloads lead into
 * bind, which checks each child in a fixed order and builds the binding only when all five are
 * found.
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

public final class DialogMomentumSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding object built from the child view, not the child view itself.
   */
  @NonNull
  public final CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField;

  /**
   * This layout has a single slider and no second or third slider fields.
   */
  @NonNull
  public final Slider dialogFirstSeekbar;

  @NonNull
  public final AppCompatTextView dialogSeekbarLeftText;

  @NonNull
  public final AppCompatTextView dialogSeekbarRightText;

  /**
   * The toolbar is a nested binding as well, built in bind after its view is found.
   */
  @NonNull
  public final CustomIndicatorSettingsDialogToolbarBinding dialogToolbar;

  /**
   * The constructor does no checks. Its two text view parameters share a type, so swapping the
   * left and right arguments would still compile.
   */
  public DialogMomentumSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField,
      @NonNull Slider dialogFirstSeekbar, @NonNull AppCompatTextView dialogSeekbarLeftText,
      @NonNull AppCompatTextView dialogSeekbarRightText,
      @NonNull CustomIndicatorSettingsDialogToolbarBinding dialogToolbar) {
    this.rootView = rootView;
    this.dialogCustomElementField = dialogCustomElementField;
    this.dialogFirstSeekbar = dialogFirstSeekbar;
    this.dialogSeekbarLeftText = dialogSeekbarLeftText;
    this.dialogSeekbarRightText = dialogSeekbarRightText;
    this.dialogToolbar = dialogToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentumSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentumSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent supplies only layout params.
    View root = inflater.inflate(R.layout.dialog_momentum_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentumSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the constructor with id naming the failed lookup. Children after that one
    // are not checked, so only the first missing child is reported.
    missingId: {
      id = R.id.dialog_custom_element_field;
      View dialogCustomElementField = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomElementField == null) {
        break missingId;
      }
      // An exception from the nested bind passes straight out of this method and is not turned
      // into the missing-ID message below.
      CustomSwitchForSelectIndicatorFieldBinding binding_dialogCustomElementField = CustomSwitchForSelectIndicatorFieldBinding.bind(dialogCustomElementField);

      id = R.id.dialog_first_seekbar;
      // The generic lookup assigns to Slider without a written cast. If a view of another type has
      // this id, a ClassCastException is thrown here.
      Slider dialogFirstSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstSeekbar == null) {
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

      // The toolbar is looked up last, so an earlier missing child hides a missing toolbar.
      id = R.id.dialogToolbar;
      View dialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolbar == null) {
        break missingId;
      }
      // This nested bind runs only after the four earlier children have been found.
      CustomIndicatorSettingsDialogToolbarBinding binding_dialogToolbar = CustomIndicatorSettingsDialogToolbarBinding.bind(dialogToolbar);

      // The arguments must follow the constructor's order. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogMomentumSettingsBinding((LinearLayout) rootView,
          binding_dialogCustomElementField, dialogFirstSeekbar, dialogSeekbarLeftText,
          dialogSeekbarRightText, binding_dialogToolbar);
    }
    // For example, if dialog_seekbar_left_text is absent, the message ends with
    // id/dialog_seekbar_left_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
