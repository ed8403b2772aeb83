/*
 * Binds the adapter_order_detail_bottom_list_header layout, whose root is itself a single
 * AppCompatTextView with no children to find. inflate creates it detached and passes it to bind,
 * which only checks and casts the root.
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

public final class AdapterOrderDetailBottomListHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public AdapterOrderDetailBottomListHeaderBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDetailBottomListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailBottomListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_detail_bottom_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDetailBottomListHeaderBinding bind(@NonNull View rootView) {
    // With no child ids to report, the only checks are this null test, which throws
    // NullPointerException with the message rootView, and the cast below, which throws
    // ClassCastException for any other view class.
    Objects.requireNonNull(rootView, "rootView");

    return new AdapterOrderDetailBottomListHeaderBinding((AppCompatTextView) rootView);
  }
}
