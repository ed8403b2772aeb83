/*
 * Wraps the adapter_glass_separator_item layout, whose FrameLayout root is the only view kept.
 * There are no child views to look up, so bind fails only on a null root or a root that is not a
 * FrameLayout.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class AdapterGlassSeparatorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public AdapterGlassSeparatorItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGlassSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGlassSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the FrameLayout root. addView attaches it only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_glass_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGlassSeparatorItemBinding bind(@NonNull View rootView) {
    // Without this test a null root would pass the cast below unchanged and be stored, because
    // casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterGlassSeparatorItemBinding((FrameLayout) rootView);
  }
}
