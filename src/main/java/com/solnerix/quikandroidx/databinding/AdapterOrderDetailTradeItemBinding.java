/*
 * Exposes the views of adapter_order_detail_trade_item, a ConstraintLayout with one
 * AppCompatImageView and two AppCompatTextViews, through final fields. Both inflate overloads
 * build the tree first and then pass it to bind, which resolves the three children by ID in a
 * fixed order. The first missing child stops the lookup and raises a NullPointerException naming
 * its resource, so no instance is built without all three views.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterOrderDetailTradeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView orderDetailTradeArrow;

  @NonNull
  public final AppCompatTextView orderDetailTradeInfo;

  @NonNull
  public final AppCompatTextView orderDetailTradeTime;

  public AdapterOrderDetailTradeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView orderDetailTradeArrow,
      @NonNull AppCompatTextView orderDetailTradeInfo,
      @NonNull AppCompatTextView orderDetailTradeTime) {
    this.rootView = rootView;
    this.orderDetailTradeArrow = orderDetailTradeArrow;
    this.orderDetailTradeInfo = orderDetailTradeInfo;
    this.orderDetailTradeTime = orderDetailTradeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDetailTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the returned root carries no
    // parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_detail_trade_item, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDetailTradeItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return and falls to the exception code below, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.orderDetailTradeArrow;
      AppCompatImageView orderDetailTradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTradeArrow == null) {
        break missingId;
      }

      id = R.id.orderDetailTradeInfo;
      AppCompatTextView orderDetailTradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTradeInfo == null) {
        break missingId;
      }

      id = R.id.orderDetailTradeTime;
      AppCompatTextView orderDetailTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTradeTime == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws.
      return new AdapterOrderDetailTradeItemBinding((ConstraintLayout) rootView,
          orderDetailTradeArrow, orderDetailTradeInfo, orderDetailTradeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
