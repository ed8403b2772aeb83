/*
 * Binds the adapter_order_detail_bottom_list layout, whose LinearLayout root holds two required
 * text views, idDate and idPrice. inflate creates the layout detached and passes its root to bind.
 * bind looks up both ids in order and throws NullPointerException naming the first missing one;
 * otherwise it builds the binding through the constructor.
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

public final class AdapterOrderDetailBottomListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView idDate;

  @NonNull
  public final AppCompatTextView idPrice;

  public AdapterOrderDetailBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView idDate, @NonNull AppCompatTextView idPrice) {
    this.rootView = rootView;
    this.idDate = idDate;
    this.idPrice = idPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDetailBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_detail_bottom_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDetailBottomListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If idDate is missing, id still holds its value at the break, so the message names idDate
    // even when idPrice is absent too.
    missingId: {
      id = R.id.idDate;
      AppCompatTextView idDate = ViewBindings.findChildViewById(rootView, id);
      if (idDate == null) {
        break missingId;
      }

      id = R.id.idPrice;
      AppCompatTextView idPrice = ViewBindings.findChildViewById(rootView, id);
      if (idPrice == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new AdapterOrderDetailBottomListBinding((LinearLayout) rootView, idDate, idPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
