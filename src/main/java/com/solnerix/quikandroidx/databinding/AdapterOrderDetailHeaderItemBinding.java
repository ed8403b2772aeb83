/*
 * Binds the adapter_order_detail_header_item layout, whose whole content is one AppCompatTextView
 * used as the root. inflate creates it detached and passes it to bind, and callers reach the text
 * through rootView or getRoot.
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

public final class AdapterOrderDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public AdapterOrderDetailHeaderItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_detail_header_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDetailHeaderItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A view that is not an AppCompatTextView throws ClassCastException here; no child lookup
    // happens, so nothing else can be missing.
    return new AdapterOrderDetailHeaderItemBinding((AppCompatTextView) rootView);
  }
}
