/*
 * Wraps the custom_switch_for_select_indicator_type layout: a LinearLayout root and the two
 * AppCompatRadioButton children found in it by id. Both inflate overloads end in bind, which looks
 * the buttons up left then right and either returns an instance with every field set or throws,
 * naming the first id it could not find. Callers therefore get either all three views non-null or
 * no object at all.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class CustomSwitchForSelectIndicatorTypeBinding implements ViewBinding {
  /**
   * The same object bind was given, kept under its LinearLayout type so getRoot can return it
   * without a cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton customSwitchSwitchBtnLeft;

  @NonNull
  public final AppCompatRadioButton customSwitchSwitchBtnRight;

  public CustomSwitchForSelectIndicatorTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton customSwitchSwitchBtnLeft,
      @NonNull AppCompatRadioButton customSwitchSwitchBtnRight) {
    this.rootView = rootView;
    this.customSwitchSwitchBtnLeft = customSwitchSwitchBtnLeft;
    this.customSwitchSwitchBtnRight = customSwitchSwitchBtnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSwitchForSelectIndicatorTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is returned detached and has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSwitchForSelectIndicatorTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, because with attaching on it would return the parent
    // instead of the layout root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.custom_switch_for_select_indicator_type, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitchForSelectIndicatorTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.custom_switch_switch_btn_left;
      AppCompatRadioButton customSwitchSwitchBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchSwitchBtnLeft == null) {
        break missingId;
      }

      id = R.id.custom_switch_switch_btn_right;
      AppCompatRadioButton customSwitchSwitchBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchSwitchBtnRight == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of another type ends in
      // ClassCastException here even when both buttons were found.
      return new CustomSwitchForSelectIndicatorTypeBinding((LinearLayout) rootView,
          customSwitchSwitchBtnLeft, customSwitchSwitchBtnRight);
    }
    // id still holds the failed lookup, e.g. the right button's id when only the left one was
    // found, and getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
