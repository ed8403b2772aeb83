/*
 * Binds the adapter_header layout, whose root is itself the only view, a text view. There are no
 * child lookups, and bind just wraps the root.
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

public final class AdapterHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public AdapterHeaderBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHeaderBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException whose message is rootView, before the
    // cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child ids there is nothing to report as missing; a root that is not an
    // AppCompatTextView fails with ClassCastException.
    return new AdapterHeaderBinding((AppCompatTextView) rootView);
  }
}
