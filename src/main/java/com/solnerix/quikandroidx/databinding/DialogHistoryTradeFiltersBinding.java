/*
 * Wraps the dialog_history_trade_filters layout: a root LinearLayout with buy and sell
 * MaterialCheckBox children. The inflate overloads inflate the layout detached, add it to the
 * parent only on request, then pass it to bind. bind finds both boxes in a fixed order before it
 * builds the binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class DialogHistoryTradeFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox buyCheckBox;

  @NonNull
  public final MaterialCheckBox sellCheckBox;

  public DialogHistoryTradeFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox buyCheckBox, @NonNull MaterialCheckBox sellCheckBox) {
    this.rootView = rootView;
    this.buyCheckBox = buyCheckBox;
    this.sellCheckBox = sellCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistoryTradeFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistoryTradeFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens in the check below.
    View root = inflater.inflate(R.layout.dialog_history_trade_filters, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistoryTradeFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the latest lookup, so after a break it names the absent box. buyCheckBox is
    // checked first, so if both are missing only buyCheckBox is reported.
    missingId: {
      id = R.id.buyCheckBox;
      MaterialCheckBox buyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (buyCheckBox == null) {
        break missingId;
      }

      id = R.id.sellCheckBox;
      MaterialCheckBox sellCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sellCheckBox == null) {
        break missingId;
      }

      return new DialogHistoryTradeFiltersBinding((LinearLayout) rootView, buyCheckBox,
          sellCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so a missing sell box ends the message
    // with id/sellCheckBox.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
