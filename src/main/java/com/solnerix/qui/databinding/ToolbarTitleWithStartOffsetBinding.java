/*
 * Binds R.layout.toolbar_title_with_start_offset, whose whole content is one AppCompatTextView.
 * bind casts that root and stores the same instance in rootView and txtTitle. Both inflate
 * overloads go through bind; the short one uses no parent and does not attach.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.qui.R;

public final class ToolbarTitleWithStartOffsetBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView txtTitle;

  public ToolbarTitleWithStartOffsetBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleWithStartOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleWithStartOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when parent is null, no parent layout params are
    // applied either.
    View root = inflater.inflate(R.layout.toolbar_title_with_start_offset, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleWithStartOffsetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView txtTitle = (AppCompatTextView) rootView;

    // This casts the same root a second time; a type mismatch would already have thrown
    // ClassCastException on the line above.
    return new ToolbarTitleWithStartOffsetBinding((AppCompatTextView) rootView, txtTitle);
  }
}
