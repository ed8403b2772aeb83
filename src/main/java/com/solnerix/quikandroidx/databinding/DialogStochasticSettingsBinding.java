/*
 * Binds the stochastic indicator settings dialog: a toolbar and an indicator-type switch, each
 * held as its own nested binding, plus three sliders and the text views beside them. inflate
 * inflates the layout resource and passes the root to bind. bind finds each required view in a
 * fixed order, turns the two included views into bindings through those classes' bind methods, and
 * hands everything to the constructor. If a lookup returns null it stops there and throws with
 * that id's resource name. The object only keeps references; it sets no listeners and holds no
 * other state.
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

public final class DialogStochasticSettingsBinding implements ViewBinding {
  /**
   * The LinearLayout that bind casts its argument to and that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a view but the binding of an included layout, built in bind from the view found at
   * R.id.dialog_custom_element_type.
   */
  @NonNull
  public final CustomSwitchForSelectIndicatorTypeBinding dialogCustomElementType;

  /**
   * First of the three sliders; only the second and third have paired title and parameter text
   * fields in this class.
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
   * Also a nested binding, built from the view found at R.id.dialogToolbar; reach the toolbar's
   * own views through it.
   */
  @NonNull
  public final CustomIndicatorSettingsDialogToolbarBinding dialogToolbar;

  /**
   * Takes both nested bindings already built; bind is the path that makes sure none of the
   * arguments is null.
   */
  public DialogStochasticSettingsBinding(@NonNull LinearLayout rootView,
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
  public static DialogStochasticSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStochasticSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent; if
    // attachToParent is true the parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_stochastic_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStochasticSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the exception code, leaving id set to the
    // first id that was not found.
    missingId: {
      id = R.id.dialog_custom_element_type;
      // Looked up as a plain View because the field holds the nested binding, not the view itself.
      View dialogCustomElementType = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomElementType == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown by that class's bind surfaces before
      // any slider is checked.
      CustomSwitchForSelectIndicatorTypeBinding binding_dialogCustomElementType = CustomSwitchForSelectIndicatorTypeBinding.bind(dialogCustomElementType);

      id = R.id.dialog_first_seekbar;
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

      id = R.id.dialogToolbar;
      // Plain View again; the toolbar field is filled from the binding built on the next line.
      View dialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolbar == null) {
        break missingId;
      }
      CustomIndicatorSettingsDialogToolbarBinding binding_dialogToolbar = CustomIndicatorSettingsDialogToolbarBinding.bind(dialogToolbar);

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogStochasticSettingsBinding((LinearLayout) rootView,
          binding_dialogCustomElementType, dialogFirstSeekbar, dialogSecondSeekbar,
          dialogSecondTextParamSeekbar, dialogSecondTextTitleSeekbar, dialogSeekbarLeftText,
          dialogSeekbarRightText, dialogThirdSeekbar, dialogThirdTextParamSeekbar,
          dialogThirdTextTitleSeekbar, binding_dialogToolbar);
    }
    // The message names the first id that failed, for example
    // "com.solnerix.quikandroidx:id/dialog_first_seekbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps every @NonNull field set; a caller sees the first missing id, not a
    // later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
