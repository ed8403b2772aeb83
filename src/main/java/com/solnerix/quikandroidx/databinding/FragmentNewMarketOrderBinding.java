/*
 * Binds the market order layout's root to typed references for four child views and a root that
 * getRoot returns. inflate creates the layout and delegates to bind. bind checks each child id in
 * turn and either builds the instance with every view present or throws naming the first id it
 * could not find.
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
import com.solnerix.quikandroidx.utils.ui.LCRPanel;

public final class FragmentNewMarketOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LCRPanel lcrPanel;

  @NonNull
  public final AppCompatTextView newOrderCommission;

  @NonNull
  public final AppCompatTextView newOrderCommissionTitle;

  @NonNull
  public final LinearLayout newOrderCommissionView;

  /**
   * Takes views already located under rootView and stores them unchanged; it relies on bind for
   * the non-null checks.
   */
  public FragmentNewMarketOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LCRPanel lcrPanel, @NonNull AppCompatTextView newOrderCommission,
      @NonNull AppCompatTextView newOrderCommissionTitle,
      @NonNull LinearLayout newOrderCommissionView) {
    this.rootView = rootView;
    this.lcrPanel = lcrPanel;
    this.newOrderCommission = newOrderCommission;
    this.newOrderCommissionTitle = newOrderCommissionTitle;
    this.newOrderCommissionView = newOrderCommissionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, and the optional addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_new_market_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMarketOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so its value at a break identifies which view is absent.
    int id;
    missingId: {
      // The four lookups run in the order the fields are declared, and each null result jumps
      // straight past the constructor call.
      id = R.id.lcrPanel;
      LCRPanel lcrPanel = ViewBindings.findChildViewById(rootView, id);
      if (lcrPanel == null) {
        break missingId;
      }

      id = R.id.new_order_commission;
      AppCompatTextView newOrderCommission = ViewBindings.findChildViewById(rootView, id);
      if (newOrderCommission == null) {
        break missingId;
      }

      id = R.id.new_order_commission_title;
      AppCompatTextView newOrderCommissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (newOrderCommissionTitle == null) {
        break missingId;
      }

      id = R.id.new_order_commission_view;
      LinearLayout newOrderCommissionView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderCommissionView == null) {
        break missingId;
      }

      // The cast means the layout's root element has to be a LinearLayout for binding to succeed.
      return new FragmentNewMarketOrderBinding((LinearLayout) rootView, lcrPanel, newOrderCommission,
          newOrderCommissionTitle, newOrderCommissionView);
    }
    // Converts the failing id to its resource name, such as package:id/entry, so the exception
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
