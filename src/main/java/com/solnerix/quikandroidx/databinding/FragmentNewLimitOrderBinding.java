/*
 * Gives callers typed, final references to the views of the new limit order layout, so no per-view
 * lookups are needed after setup. A caller either inflates the layout through inflate, which hands
 * the inflated root to bind, or passes an already inflated root straight to bind. bind looks up
 * thirteen child views by id in a fixed order and calls the constructor only once every one of
 * them was found. If any is absent, bind throws instead, so a returned instance never holds a null
 * view. getRoot exposes the same LinearLayout that bind received.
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
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class FragmentNewLimitOrderBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout because bind casts it to that type; a layout
   * whose root is another view type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LCRPanel lcrPanel;

  @NonNull
  public final AppCompatTextView newLimitOrderCommissionTitle;

  @NonNull
  public final AppCompatTextView newLimitOrderSumTitle;

  @NonNull
  public final AppCompatTextView newOrderCommission;

  @NonNull
  public final LinearLayout newOrderCommissionView;

  @NonNull
  public final EditTextWithStepper newOrderPriceValue;

  @NonNull
  public final EditTextWithStepper newOrderStopExecPriceValue;

  @NonNull
  public final LinearLayout newOrderStopPanel;

  @NonNull
  public final EditTextWithStepper newOrderStopPriceValue;

  @NonNull
  public final LinearLayout newOrderStopView;

  @NonNull
  public final AppCompatTextView newOrderSum;

  @NonNull
  public final LinearLayout newOrderSumView;

  @NonNull
  public final MaterialSwitch stopSwitch;

  /**
   * Stores each reference as given and checks nothing itself; the null checks are in bind, which
   * is the path that guarantees every argument came from the same layout and is non-null.
   */
  public FragmentNewLimitOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LCRPanel lcrPanel, @NonNull AppCompatTextView newLimitOrderCommissionTitle,
      @NonNull AppCompatTextView newLimitOrderSumTitle, @NonNull AppCompatTextView newOrderCommission,
      @NonNull LinearLayout newOrderCommissionView, @NonNull EditTextWithStepper newOrderPriceValue,
      @NonNull EditTextWithStepper newOrderStopExecPriceValue,
      @NonNull LinearLayout newOrderStopPanel, @NonNull EditTextWithStepper newOrderStopPriceValue,
      @NonNull LinearLayout newOrderStopView, @NonNull AppCompatTextView newOrderSum,
      @NonNull LinearLayout newOrderSumView, @NonNull MaterialSwitch stopSwitch) {
    this.rootView = rootView;
    this.lcrPanel = lcrPanel;
    this.newLimitOrderCommissionTitle = newLimitOrderCommissionTitle;
    this.newLimitOrderSumTitle = newLimitOrderSumTitle;
    this.newOrderCommission = newOrderCommission;
    this.newOrderCommissionView = newOrderCommissionView;
    this.newOrderPriceValue = newOrderPriceValue;
    this.newOrderStopExecPriceValue = newOrderStopExecPriceValue;
    this.newOrderStopPanel = newOrderStopPanel;
    this.newOrderStopPriceValue = newOrderStopPriceValue;
    this.newOrderStopView = newOrderStopView;
    this.newOrderSum = newOrderSum;
    this.newOrderSumView = newOrderSumView;
    this.stopSwitch = stopSwitch;
  }

  /**
   * Declares LinearLayout as the return type instead of View, so callers can use the root's
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewLimitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLimitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while a
    // non-null parent still supplies the root's layout params; attaching is then done separately
    // by addView.
    View root = inflater.inflate(R.layout.fragment_new_limit_order, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLimitOrderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Every step sets id before its lookup, so a break leaves id naming the missing view. The
      // steps stop at the first absent view, so only that view's id is reported even if several
      // are missing.
      id = R.id.lcrPanel;
      LCRPanel lcrPanel = ViewBindings.findChildViewById(rootView, id);
      if (lcrPanel == null) {
        break missingId;
      }

      id = R.id.newLimitOrderCommissionTitle;
      AppCompatTextView newLimitOrderCommissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (newLimitOrderCommissionTitle == null) {
        break missingId;
      }

      id = R.id.newLimitOrderSumTitle;
      AppCompatTextView newLimitOrderSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (newLimitOrderSumTitle == null) {
        break missingId;
      }

      id = R.id.new_order_commission;
      AppCompatTextView newOrderCommission = ViewBindings.findChildViewById(rootView, id);
      if (newOrderCommission == null) {
        break missingId;
      }

      id = R.id.new_order_commission_view;
      LinearLayout newOrderCommissionView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderCommissionView == null) {
        break missingId;
      }

      id = R.id.new_order_price_value;
      EditTextWithStepper newOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderPriceValue == null) {
        break missingId;
      }

      id = R.id.new_order_stop_exec_price_value;
      EditTextWithStepper newOrderStopExecPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderStopExecPriceValue == null) {
        break missingId;
      }

      id = R.id.new_order_stop_panel;
      LinearLayout newOrderStopPanel = ViewBindings.findChildViewById(rootView, id);
      if (newOrderStopPanel == null) {
        break missingId;
      }

      id = R.id.new_order_stop_price_value;
      EditTextWithStepper newOrderStopPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderStopPriceValue == null) {
        break missingId;
      }

      id = R.id.new_order_stop_view;
      LinearLayout newOrderStopView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderStopView == null) {
        break missingId;
      }

      id = R.id.new_order_sum;
      AppCompatTextView newOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (newOrderSum == null) {
        break missingId;
      }

      id = R.id.new_order_sum_view;
      LinearLayout newOrderSumView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderSumView == null) {
        break missingId;
      }

      id = R.id.stop_switch;
      MaterialSwitch stopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stopSwitch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view, which is what makes the @NonNull
      // fields hold.
      return new FragmentNewLimitOrderBinding((LinearLayout) rootView, lcrPanel,
          newLimitOrderCommissionTitle, newLimitOrderSumTitle, newOrderCommission,
          newOrderCommissionView, newOrderPriceValue, newOrderStopExecPriceValue, newOrderStopPanel,
          newOrderStopPriceValue, newOrderStopView, newOrderSum, newOrderSumView, stopSwitch);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message. A missing view is reported as an exception here rather than as a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
