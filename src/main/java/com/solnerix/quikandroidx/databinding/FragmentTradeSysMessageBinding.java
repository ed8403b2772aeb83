/*
 * Binds the fragment_trade_sys_message layout, whose root view is itself the RecyclerView, so no
 * child lookup takes place. bind checks for null, casts the root and stores the same object in
 * both fields.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class FragmentTradeSysMessageBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewTradeSysMessages;

  public FragmentTradeSysMessageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewTradeSysMessages) {
    this.rootView = rootView;
    this.recyclerViewTradeSysMessages = recyclerViewTradeSysMessages;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeSysMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeSysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trade_sys_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeSysMessageBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and be stored in both fields. This makes it
    // fail immediately with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list and the root are one view. A root of any other class fails this cast with
    // ClassCastException.
    RecyclerView recyclerViewTradeSysMessages = (RecyclerView) rootView;

    // Both arguments reference the same instance, so anything set through
    // recyclerViewTradeSysMessages also applies to the view returned by getRoot.
    return new FragmentTradeSysMessageBinding((RecyclerView) rootView, recyclerViewTradeSysMessages
    );
  }
}
