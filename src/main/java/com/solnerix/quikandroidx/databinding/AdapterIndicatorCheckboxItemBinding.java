/*
 * Binds the adapter_indicator_checkbox_item layout, a LinearLayout root holding a CheckBox
 * selectorBtn and an image button settingsButton, to typed fields. inflate routes the inflated
 * root into bind. bind resolves selectorBtn before settingsButton and throws naming the first that
 * is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterIndicatorCheckboxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox selectorBtn;

  @NonNull
  public final AppCompatImageButton settingsButton;

  public AdapterIndicatorCheckboxItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox selectorBtn, @NonNull AppCompatImageButton settingsButton) {
    this.rootView = rootView;
    this.selectorBtn = selectorBtn;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndicatorCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root takes the parent's layout params; a null parent with
    // attachToParent true makes the addView below throw.
    View root = inflater.inflate(R.layout.adapter_indicator_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorCheckboxItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selectorBtn;
      // findChildViewById is generic, so the CheckBox type comes from the assignment; a view with
      // this id of another type would fail with ClassCastException.
      CheckBox selectorBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectorBtn == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      AppCompatImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new AdapterIndicatorCheckboxItemBinding((LinearLayout) rootView, selectorBtn,
          settingsButton);
    }
    // If selectorBtn is missing, settingsButton is never checked, so the message names
    // selectorBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
