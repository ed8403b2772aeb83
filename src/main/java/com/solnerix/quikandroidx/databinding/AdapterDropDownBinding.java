/*
 * Binds the adapter_drop_down layout, whose root is itself an AppCompatTextView with no children
 * to look up. bind only casts the root, so rootView and idContent always refer to the same text
 * view.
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

public final class AdapterDropDownBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView idContent;

  public AdapterDropDownBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView idContent) {
    this.rootView = rootView;
    this.idContent = idContent;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the text view itself rather than parent.
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDropDownBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only checks are this null test and the cast below. The
    // null test throws with the message rootView, and the cast throws ClassCastException for a
    // root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView idContent = (AppCompatTextView) rootView;

    return new AdapterDropDownBinding((AppCompatTextView) rootView, idContent);
  }
}
