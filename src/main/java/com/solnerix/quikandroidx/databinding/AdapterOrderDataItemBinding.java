/*
 * Turns the order data item row into one object: a LinearLayout root holding a left and a right
 * value text view. Both inflate overloads build the view tree and pass it to bind. bind finds both
 * children by id and wraps them with the root, or throws naming the first missing id, so callers
 * never see a binding with a null field.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterOrderDataItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView orderDataLeftValue;

  @NonNull
  public final AppCompatTextView orderDataRightValue;

  public AdapterOrderDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView orderDataLeftValue,
      @NonNull AppCompatTextView orderDataRightValue) {
    this.rootView = rootView;
    this.orderDataLeftValue = orderDataLeftValue;
    this.orderDataRightValue = orderDataRightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the full overload with no parent and no attaching, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the row is added by hand, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_order_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDataItemBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // The left value is checked before the right one, so if both are absent the error names only
    // orderDataLeftValue.
    missingId: {
      id = R.id.orderDataLeftValue;
      AppCompatTextView orderDataLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDataLeftValue == null) {
        break missingId;
      }

      id = R.id.orderDataRightValue;
      AppCompatTextView orderDataRightValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDataRightValue == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout; another root type throws
      // ClassCastException here instead of the missing-view error.
      return new AdapterOrderDataItemBinding((LinearLayout) rootView, orderDataLeftValue,
          orderDataRightValue);
    }
    // id still holds the id whose lookup returned null, and its full package:type/entry resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
