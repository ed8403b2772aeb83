/*
 * Wraps a dialog layout rooted in a ScrollView holding three Material sliders, seven text views,
 * save and cancel buttons and two included sub-layouts. bind finds the fourteen children in a
 * fixed order. For each included sub-layout it finds the included root as a plain View and hands
 * it to that layout's own binding class, so those two fields hold nested bindings rather than
 * views. Both inflate overloads end in bind, and construction happens only once every lookup, the
 * nested ones included, has produced a value.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.slider.Slider;

public final class DialogDrawIndicatorBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton dailogDrawIndicatorCancelButton;

  /**
   * Holds a nested binding built from the included layout's root, so that layout's widgets are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final CustomSwitchForSelectIndicatorFieldBinding dialogCustomElemntField;

  /**
   * Built the same way as dialogCustomElemntField, from the view carrying
   * dialog_custom_elemnt_type.
   */
  @NonNull
  public final CustomSwitchForSelectIndicatorTypeBinding dialogCustomElemntType;

  @NonNull
  public final Slider dialogFirstSeekbar;

  @NonNull
  public final AppCompatButton dialogSaveParamButton;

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

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Parameters follow the same order in which bind passes them; several share a type, so swapping
   * two Slider or text view arguments would compile yet wire the wrong views.
   */
  public DialogDrawIndicatorBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton dailogDrawIndicatorCancelButton,
      @NonNull CustomSwitchForSelectIndicatorFieldBinding dialogCustomElemntField,
      @NonNull CustomSwitchForSelectIndicatorTypeBinding dialogCustomElemntType,
      @NonNull Slider dialogFirstSeekbar, @NonNull AppCompatButton dialogSaveParamButton,
      @NonNull Slider dialogSecondSeekbar, @NonNull AppCompatTextView dialogSecondTextParamSeekbar,
      @NonNull AppCompatTextView dialogSecondTextTitleSeekbar,
      @NonNull AppCompatTextView dialogSeekbarLeftText,
      @NonNull AppCompatTextView dialogSeekbarRightText, @NonNull Slider dialogThirdSeekbar,
      @NonNull AppCompatTextView dialogThirdTextParamSeekbar,
      @NonNull AppCompatTextView dialogThirdTextTitleSeekbar,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dailogDrawIndicatorCancelButton = dailogDrawIndicatorCancelButton;
    this.dialogCustomElemntField = dialogCustomElemntField;
    this.dialogCustomElemntType = dialogCustomElemntType;
    this.dialogFirstSeekbar = dialogFirstSeekbar;
    this.dialogSaveParamButton = dialogSaveParamButton;
    this.dialogSecondSeekbar = dialogSecondSeekbar;
    this.dialogSecondTextParamSeekbar = dialogSecondTextParamSeekbar;
    this.dialogSecondTextTitleSeekbar = dialogSecondTextTitleSeekbar;
    this.dialogSeekbarLeftText = dialogSeekbarLeftText;
    this.dialogSeekbarRightText = dialogSeekbarRightText;
    this.dialogThirdSeekbar = dialogThirdSeekbar;
    this.dialogThirdTextParamSeekbar = dialogThirdTextParamSeekbar;
    this.dialogThirdTextTitleSeekbar = dialogThirdTextTitleSeekbar;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached;
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does that when asked, which needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_draw_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawIndicatorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dailog_draw_indicator_cancel_button;
      AppCompatButton dailogDrawIndicatorCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dailogDrawIndicatorCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_custom_elemnt_field;
      // Found as a plain View because this id marks the root of an included layout; the concrete
      // type is left to the nested binding's bind.
      View dialogCustomElemntField = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomElemntField == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method, and the later ids are
      // then never checked.
      CustomSwitchForSelectIndicatorFieldBinding binding_dialogCustomElemntField = CustomSwitchForSelectIndicatorFieldBinding.bind(dialogCustomElemntField);

      id = R.id.dialog_custom_elemnt_type;
      View dialogCustomElemntType = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomElemntType == null) {
        break missingId;
      }
      // The second included layout follows the same pattern; its nested binding is built only
      // after its root view is confirmed non-null.
      CustomSwitchForSelectIndicatorTypeBinding binding_dialogCustomElemntType = CustomSwitchForSelectIndicatorTypeBinding.bind(dialogCustomElemntType);

      id = R.id.dialog_first_seekbar;
      // The generic lookup casts on assignment, so a view with this id but of another type fails
      // here with ClassCastException, not through missingId.
      Slider dialogFirstSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_save_param_button;
      AppCompatButton dialogSaveParamButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaveParamButton == null) {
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

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw included views, and casts the root to ScrollView,
      // which throws ClassCastException for any other root type.
      return new DialogDrawIndicatorBinding((ScrollView) rootView, dailogDrawIndicatorCancelButton,
          binding_dialogCustomElemntField, binding_dialogCustomElemntType, dialogFirstSeekbar,
          dialogSaveParamButton, dialogSecondSeekbar, dialogSecondTextParamSeekbar,
          dialogSecondTextTitleSeekbar, dialogSeekbarLeftText, dialogSeekbarRightText,
          dialogThirdSeekbar, dialogThirdTextParamSeekbar, dialogThirdTextTitleSeekbar,
          dialogTitle);
    }
    // Names only the first absent id in lookup order; for example, if both dialog_first_seekbar
    // and dialog_title are missing, the message reports dialog_first_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
