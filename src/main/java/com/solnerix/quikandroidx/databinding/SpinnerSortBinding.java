/*
 * Binds the sort spinner layout, whose root is a single image button, exposing that button as both
 * rootView and spinnerFilterOrder. bind does no child lookup: it checks for null and casts. It
 * therefore cannot fail for a missing child, only for a null root or a root that is not an
 * AppCompatImageButton.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

/**
 * A view binding class for the layout {@code R.layout.spinner_sort}.
 */
@SuppressWarnings("all")
public final class SpinnerSortBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageButton rootView;

  /**
   * Same object as rootView; the button is the entire layout.
   */
  @NonNull
  public final AppCompatImageButton spinnerFilterOrder;

  public SpinnerSortBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton spinnerFilterOrder) {
    this.rootView = rootView;
    this.spinnerFilterOrder = spinnerFilterOrder;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the result the button itself, not parent; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.spinner_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSortBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check gives a NullPointerException with the
    // message rootView for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from this one cast, so they always reference the identical button.
    AppCompatImageButton spinnerFilterOrder = (AppCompatImageButton) rootView;

    return new SpinnerSortBinding((AppCompatImageButton) rootView, spinnerFilterOrder);
  }
}
