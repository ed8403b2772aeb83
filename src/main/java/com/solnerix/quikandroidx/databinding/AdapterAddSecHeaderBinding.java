/*
 * Binds the adapter_add_sec_header layout, whose root is a single AppCompatTextView with no
 * children to look up, so bind only checks for null and casts.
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

public final class AdapterAddSecHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public AdapterAddSecHeaderBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddSecHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddSecHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_add_sec_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddSecHeaderBinding bind(@NonNull View rootView) {
    // A null view is rejected with the parameter name as the message, since the @NonNull
    // annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    return new AdapterAddSecHeaderBinding((AppCompatTextView) rootView);
  }
}
