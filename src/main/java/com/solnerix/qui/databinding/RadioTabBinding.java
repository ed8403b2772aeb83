/*
 * Wraps a layout whose root is a single AppCompatRadioButton; both inflate overloads end in bind,
 * which checks the view for null and casts it into the binding's only field.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.solnerix.qui.R;

public final class RadioTabBinding implements ViewBinding {
  @NonNull
  public final AppCompatRadioButton rootView;

  public RadioTabBinding(@NonNull AppCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; false defers attaching to
    // the addView call below, and bind receives the same view either way.
    View root = inflater.inflate(R.layout.radio_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatRadioButton throws ClassCastException here.
    return new RadioTabBinding((AppCompatRadioButton) rootView);
  }
}
