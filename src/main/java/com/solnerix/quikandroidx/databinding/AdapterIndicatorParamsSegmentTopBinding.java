/*
 * Binds the adapter_indicator_params_segment_top layout to typed references: a LinearLayout root
 * and a left and a right AppCompatButton. Inflation always goes through bind. bind looks up the
 * left button before the right one and throws NullPointerException naming the first of them it
 * does not find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterIndicatorParamsSegmentTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton customSwitchSwitchBtnLeft;

  @NonNull
  public final AppCompatButton customSwitchSwitchBtnRight;

  public AdapterIndicatorParamsSegmentTopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton customSwitchSwitchBtnLeft,
      @NonNull AppCompatButton customSwitchSwitchBtnRight) {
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
  public static AdapterIndicatorParamsSegmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorParamsSegmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately not delegated to the inflater; with attachToParent true, a null
    // parent causes NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_indicator_params_segment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorParamsSegmentTopBinding bind(@NonNull View rootView) {
    int id;
    // If both buttons are absent, the break at the left-button check means the reported id is
    // custom_switch_switch_btn_left.
    missingId: {
      id = R.id.custom_switch_switch_btn_left;
      AppCompatButton customSwitchSwitchBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchSwitchBtnLeft == null) {
        break missingId;
      }

      id = R.id.custom_switch_switch_btn_right;
      AppCompatButton customSwitchSwitchBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchSwitchBtnRight == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new AdapterIndicatorParamsSegmentTopBinding((LinearLayout) rootView,
          customSwitchSwitchBtnLeft, customSwitchSwitchBtnRight);
    }
    // Builds a name such as "com.solnerix.quikandroidx:id/custom_switch_switch_btn_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
