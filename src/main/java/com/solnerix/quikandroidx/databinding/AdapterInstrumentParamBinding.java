/*
 * Inflates adapter_instrument_param and keeps its ConstraintLayout root with the paramName and
 * paramPrice text views in final fields. inflate produces the tree and bind wraps it, checking
 * paramName before paramPrice.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterInstrumentParamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView paramName;

  @NonNull
  public final AppCompatTextView paramPrice;

  public AdapterInstrumentParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView paramName, @NonNull AppCompatTextView paramPrice) {
    this.rootView = rootView;
    this.paramName = paramName;
    this.paramPrice = paramPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstrumentParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not set from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstrumentParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind expects, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_instrument_param, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstrumentParamBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it at the missing view. With paramName
    // absent the check stops there and paramPrice is never looked up.
    missingId: {
      id = R.id.paramName;
      AppCompatTextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      id = R.id.paramPrice;
      AppCompatTextView paramPrice = ViewBindings.findChildViewById(rootView, id);
      if (paramPrice == null) {
        break missingId;
      }

      return new AdapterInstrumentParamBinding((ConstraintLayout) rootView, paramName, paramPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
