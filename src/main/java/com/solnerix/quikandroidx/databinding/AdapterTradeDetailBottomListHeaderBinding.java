/*
 * Wraps the adapter_trade_detail_bottom_list_header layout, whose root is itself the single text
 * view, so there are no children to look up. inflate loads the layout and calls bind, which only
 * checks for null and casts the root.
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

public final class AdapterTradeDetailBottomListHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public AdapterTradeDetailBottomListHeaderBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTradeDetailBottomListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTradeDetailBottomListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_trade_detail_bottom_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTradeDetailBottomListHeaderBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // argument into an immediate NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AppCompatTextView, for example a
    // layout container wrapping one.
    return new AdapterTradeDetailBottomListHeaderBinding((AppCompatTextView) rootView);
  }
}
