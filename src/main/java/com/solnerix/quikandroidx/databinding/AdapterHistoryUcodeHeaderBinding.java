/*
 * Binds the adapter_history_ucode_header layout, whose root is a single text view, so bind
 * performs no id lookups and exposes that one view under two fields.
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

public final class AdapterHistoryUcodeHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvUCodeName;

  public AdapterHistoryUcodeHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvUCodeName) {
    this.rootView = rootView;
    this.tvUCodeName = tvUCodeName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryUcodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryUcodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_history_ucode_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryUcodeHeaderBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvUCodeName is the root itself, so tvUCodeName and rootView refer to the same view, and
    // changes through either affect the same text.
    AppCompatTextView tvUCodeName = (AppCompatTextView) rootView;

    // Both casts need the root to be an AppCompatTextView; any other type throws
    // ClassCastException before a binding is built.
    return new AdapterHistoryUcodeHeaderBinding((AppCompatTextView) rootView, tvUCodeName);
  }
}
