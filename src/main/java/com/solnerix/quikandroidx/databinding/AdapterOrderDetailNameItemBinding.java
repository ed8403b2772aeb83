/*
 * Holds the views of the adapter_order_detail_name_item layout as final fields: the root
 * ConstraintLayout, one AppCompatImageView and two AppCompatTextViews. Both inflate overloads
 * build the view tree and hand it to bind, which looks up each child by ID and constructs the
 * instance. bind also works on a root inflated elsewhere. If any child is missing, bind throws, so
 * callers never receive a partly filled binding.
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

public final class AdapterOrderDetailNameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView orderDetailNameArrow;

  @NonNull
  public final AppCompatTextView orderDetailNameSubtitle;

  @NonNull
  public final AppCompatTextView orderDetailNameTitle;

  public AdapterOrderDetailNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView orderDetailNameArrow,
      @NonNull AppCompatTextView orderDetailNameSubtitle,
      @NonNull AppCompatTextView orderDetailNameTitle) {
    this.rootView = rootView;
    this.orderDetailNameArrow = orderDetailNameArrow;
    this.orderDetailNameSubtitle = orderDetailNameSubtitle;
    this.orderDetailNameTitle = orderDetailNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDetailNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout parameters from it; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.adapter_order_detail_name_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument inflate passes null with false, so it never
      // reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDetailNameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is recorded before each lookup so that a break leaves id holding the view that was
      // not found; with several missing, the first in this order is reported.
      id = R.id.orderDetailNameArrow;
      AppCompatImageView orderDetailNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNameArrow == null) {
        break missingId;
      }

      id = R.id.orderDetailNameSubtitle;
      AppCompatTextView orderDetailNameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNameSubtitle == null) {
        break missingId;
      }

      id = R.id.orderDetailNameTitle;
      AppCompatTextView orderDetailNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNameTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a ConstraintLayout.
      return new AdapterOrderDetailNameItemBinding((ConstraintLayout) rootView, orderDetailNameArrow,
          orderDetailNameSubtitle, orderDetailNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
