/*
 * Binds the adapter_order_detail_param_item layout, whose root is a LinearLayout holding two
 * AppCompatTextViews, to final fields. inflate creates the tree, optionally adds it to a parent,
 * then calls bind, which finds both text views by ID and throws if either is absent.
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

public final class AdapterOrderDetailParamItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView orderDetailParamName;

  @NonNull
  public final AppCompatTextView orderDetailParamValue;

  public AdapterOrderDetailParamItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView orderDetailParamName,
      @NonNull AppCompatTextView orderDetailParamValue) {
    this.rootView = rootView;
    this.orderDetailParamName = orderDetailParamName;
    this.orderDetailParamValue = orderDetailParamValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDetailParamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDetailParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout
    // parameters and any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.adapter_order_detail_param_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDetailParamItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can name the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.orderDetailParamName;
      AppCompatTextView orderDetailParamName = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailParamName == null) {
        break missingId;
      }

      id = R.id.orderDetailParamValue;
      AppCompatTextView orderDetailParamValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailParamValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new AdapterOrderDetailParamItemBinding((LinearLayout) rootView, orderDetailParamName,
          orderDetailParamValue);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
