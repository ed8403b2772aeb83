/*
 * Holds the biometric dialog layout, which exposes no child views, only its LinearLayout root.
 * inflate builds the tree and bind wraps the root, so the holder is just a typed handle for
 * getRoot.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

import java.util.Objects;

public final class FragmentBiometricDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentBiometricDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_biometric_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricDialogBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only failure checked here; it throws a
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new FragmentBiometricDialogBinding((LinearLayout) rootView);
  }
}
