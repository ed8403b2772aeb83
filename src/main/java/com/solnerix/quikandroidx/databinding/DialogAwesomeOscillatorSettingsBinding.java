/*
 * Holds typed references to the views of the dialog_awesome_oscillator_settings layout: two
 * sliders, four text views and two included sub-layouts. Callers reach them without repeated
 * lookups. Both inflate overloads build the view tree from resources and pass its root to bind.
 * bind finds each required child by id in a fixed order, wraps the included sub-layouts in their
 * own binding objects and hands everything to the constructor. Every field is final and set once,
 * so each inflate call yields a new tree with its own binding.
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

public final class DialogAwesomeOscillatorSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding for the included dialog_custom_element_type view, built by that binding class's own
   * bind on the found view rather than kept as a raw View.
   */
  @NonNull
  public final CustomSwitchForSelectIndicatorTypeBinding dialogCustomElementType;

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

  /**
   * Binding for the included dialogToolbar view, wrapped the same way as dialogCustomElementType.
   */
  @NonNull
  public final CustomIndicatorSettingsDialogToolbarBinding dialogToolbar;

  /**
   * Stores the references as given, with no lookups or checks; bind is the path that confirms
   * every child exists before calling this.
   */
  public DialogAwesomeOscillatorSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchForSelectIndicatorTypeBinding dialogCustomElementType,
      @NonNull Slider dialogFirstSeekbar, @NonNull Slider dialogSecondSeekbar,
      @NonNull AppCompatTextView dialogSecondTextParamSeekbar,
      @NonNull AppCompatTextView dialogSecondTextTitleSeekbar,
      @NonNull AppCompatTextView dialogSeekbarLeftText,
      @NonNull AppCompatTextView dialogSeekbarRightText,
      @NonNull CustomIndicatorSettingsDialogToolbarBinding dialogToolbar) {
    this.rootView = rootView;
    this.dialogCustomElementType = dialogCustomElementType;
    this.dialogFirstSeekbar = dialogFirstSeekbar;
    this.dialogSecondSeekbar = dialogSecondSeekbar;
    this.dialogSecondTextParamSeekbar = dialogSecondTextParamSeekbar;
    this.dialogSecondTextTitleSeekbar = dialogSecondTextTitleSeekbar;
    this.dialogSeekbarLeftText = dialogSeekbarLeftText;
    this.dialogSeekbarRightText = dialogSeekbarRightText;
    this.dialogToolbar = dialogToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places getRoot().
   */
  @NonNull
  public static DialogAwesomeOscillatorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwesomeOscillatorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout attributes are resolved against it; attachToRoot
    // stays false because with true the inflater returns the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.dialog_awesome_oscillator_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns null
   * when no view has the id; the lookups run in a fixed order, so only the first missing id is
   * reported.
   */
  @NonNull
  public static DialogAwesomeOscillatorSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.dialog_custom_element_type;
      View dialogCustomElementType = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomElementType == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped, making its own children
      // reachable through the nested binding.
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

      id = R.id.dialogToolbar;
      View dialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogToolbar == null) {
        break missingId;
      }
      CustomIndicatorSettingsDialogToolbarBinding binding_dialogToolbar = CustomIndicatorSettingsDialogToolbarBinding.bind(dialogToolbar);

      // Reached only when all eight lookups found a view; the cast of rootView happens here, after
      // the child checks.
      return new DialogAwesomeOscillatorSettingsBinding((LinearLayout) rootView,
          binding_dialogCustomElementType, dialogFirstSeekbar, dialogSecondSeekbar,
          dialogSecondTextParamSeekbar, dialogSecondTextTitleSeekbar, dialogSeekbarLeftText,
          dialogSeekbarRightText, binding_dialogToolbar);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
