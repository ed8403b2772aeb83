/*
 * Wraps a drop-down item layout whose root is itself the only text view, so both fields refer to
 * one AppCompatTextView. The inflate overloads build the layout and pass it to bind, which checks
 * for null and casts instead of searching by ID.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

import java.util.Objects;

public final class InstructionSpinnerDropDownItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text1;

  public InstructionSpinnerDropDownItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionSpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionSpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params; attaching,
    // when asked, is done by the addView call below.
    View root = inflater.inflate(R.layout.instruction_spinner__drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionSpinnerDropDownItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // text1 and rootView are the same object, and a root that is not an AppCompatTextView fails
    // here with ClassCastException.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new InstructionSpinnerDropDownItemBinding((AppCompatTextView) rootView, text1);
  }
}
