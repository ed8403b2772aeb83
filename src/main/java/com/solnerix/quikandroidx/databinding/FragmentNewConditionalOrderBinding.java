/*
 * Binds the new conditional order screen: a ConstraintLayout root holding sum text views, price
 * and stop-price steppers, take-profit switches, steppers and panels, a market switch, an LCRPanel
 * and an included date panel. The inflate overloads inflate the layout unattached, optionally add
 * it to the parent, and hand the root to bind. bind resolves all fifteen child views by id in a
 * fixed order, stops at the first one missing and throws with that view's resource name. The
 * included panel is wrapped in its own binding, so its children are reached through the include
 * field rather than directly.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.LCRPanel;
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class FragmentNewConditionalOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView condOrderSumTitle;

  @NonNull
  public final AppCompatTextView condOrderSumValue;

  /**
   * Holds a binding object rather than a raw view, built by IncludeNewOrderDatePanelBinding.bind
   * from the child whose id is include.
   */
  @NonNull
  public final IncludeNewOrderDatePanelBinding include;

  @NonNull
  public final MaterialSwitch newOrderMarketSwitch;

  @NonNull
  public final EditTextWithStepper newOrderPriceValue;

  @NonNull
  public final LCRPanel newOrderSet;

  @NonNull
  public final EditTextWithStepper newOrderStopPriceValue;

  @NonNull
  public final EditTextWithStepper newOrderTakeProfitOffsetValue;

  @NonNull
  public final LinearLayout newOrderTakeProfitPanel;

  @NonNull
  public final EditTextWithStepper newOrderTakeProfitSpreadValue;

  @NonNull
  public final EditTextWithStepper newOrderTakeProfitValue;

  @NonNull
  public final LinearLayout newOrderTakeProfitView;

  @NonNull
  public final MaterialSwitch takeProfitSpreadSwitch;

  @NonNull
  public final MaterialSwitch takeProfitSwitch;

  /**
   * Plain View typing puts no widget-type requirement on this child, only that a view with this id
   * exists.
   */
  @NonNull
  public final View takeprofitDivider;

  /**
   * Stores the views it is given without any checks, so a caller other than bind must pass
   * non-null views that belong to this layout.
   */
  public FragmentNewConditionalOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView condOrderSumTitle, @NonNull AppCompatTextView condOrderSumValue,
      @NonNull IncludeNewOrderDatePanelBinding include, @NonNull MaterialSwitch newOrderMarketSwitch,
      @NonNull EditTextWithStepper newOrderPriceValue, @NonNull LCRPanel newOrderSet,
      @NonNull EditTextWithStepper newOrderStopPriceValue,
      @NonNull EditTextWithStepper newOrderTakeProfitOffsetValue,
      @NonNull LinearLayout newOrderTakeProfitPanel,
      @NonNull EditTextWithStepper newOrderTakeProfitSpreadValue,
      @NonNull EditTextWithStepper newOrderTakeProfitValue,
      @NonNull LinearLayout newOrderTakeProfitView, @NonNull MaterialSwitch takeProfitSpreadSwitch,
      @NonNull MaterialSwitch takeProfitSwitch, @NonNull View takeprofitDivider) {
    this.rootView = rootView;
    this.condOrderSumTitle = condOrderSumTitle;
    this.condOrderSumValue = condOrderSumValue;
    this.include = include;
    this.newOrderMarketSwitch = newOrderMarketSwitch;
    this.newOrderPriceValue = newOrderPriceValue;
    this.newOrderSet = newOrderSet;
    this.newOrderStopPriceValue = newOrderStopPriceValue;
    this.newOrderTakeProfitOffsetValue = newOrderTakeProfitOffsetValue;
    this.newOrderTakeProfitPanel = newOrderTakeProfitPanel;
    this.newOrderTakeProfitSpreadValue = newOrderTakeProfitSpreadValue;
    this.newOrderTakeProfitValue = newOrderTakeProfitValue;
    this.newOrderTakeProfitView = newOrderTakeProfitView;
    this.takeProfitSpreadSwitch = takeProfitSpreadSwitch;
    this.takeProfitSwitch = takeProfitSwitch;
    this.takeprofitDivider = takeprofitDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewConditionalOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from. A
    // view that will later go into a known parent is better created with the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewConditionalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params from
    // that parent while still returning the root itself, which bind needs. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_new_conditional_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewConditionalOrderBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // Each lookup sets id before searching and breaks out on null, so the code after this block
    // reports exactly that id. The return inside is reached only when all fifteen views are found.
    missingId: {
      id = R.id.condOrderSumTitle;
      AppCompatTextView condOrderSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (condOrderSumTitle == null) {
        break missingId;
      }

      id = R.id.condOrderSumValue;
      AppCompatTextView condOrderSumValue = ViewBindings.findChildViewById(rootView, id);
      if (condOrderSumValue == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because its contents are bound separately on the next step. If
      // the include view is missing, the block breaks before that nested bind runs.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a view missing inside the
      // included panel. That exception leaves this method directly instead of passing through
      // missingId.
      IncludeNewOrderDatePanelBinding binding_include = IncludeNewOrderDatePanelBinding.bind(include);

      id = R.id.new_order_market_switch;
      MaterialSwitch newOrderMarketSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newOrderMarketSwitch == null) {
        break missingId;
      }

      id = R.id.new_order_price_value;
      EditTextWithStepper newOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderPriceValue == null) {
        break missingId;
      }

      id = R.id.new_order_set;
      LCRPanel newOrderSet = ViewBindings.findChildViewById(rootView, id);
      if (newOrderSet == null) {
        break missingId;
      }

      id = R.id.new_order_stop_price_value;
      EditTextWithStepper newOrderStopPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderStopPriceValue == null) {
        break missingId;
      }

      id = R.id.new_order_take_profit_offset_value;
      EditTextWithStepper newOrderTakeProfitOffsetValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTakeProfitOffsetValue == null) {
        break missingId;
      }

      id = R.id.new_order_take_profit_panel;
      LinearLayout newOrderTakeProfitPanel = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTakeProfitPanel == null) {
        break missingId;
      }

      id = R.id.new_order_take_profit_spread_value;
      EditTextWithStepper newOrderTakeProfitSpreadValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTakeProfitSpreadValue == null) {
        break missingId;
      }

      id = R.id.new_order_take_profit_value;
      EditTextWithStepper newOrderTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTakeProfitValue == null) {
        break missingId;
      }

      id = R.id.new_order_take_profit_view;
      LinearLayout newOrderTakeProfitView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTakeProfitView == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case, while the fields are all camelCase. For
      // example, new_order_market_switch maps to newOrderMarketSwitch, so search the layout file
      // by the R.id name shown here.
      id = R.id.takeProfitSpreadSwitch;
      MaterialSwitch takeProfitSpreadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitSpreadSwitch == null) {
        break missingId;
      }

      id = R.id.take_profit_switch;
      MaterialSwitch takeProfitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitSwitch == null) {
        break missingId;
      }

      id = R.id.takeprofitDivider;
      View takeprofitDivider = ViewBindings.findChildViewById(rootView, id);
      if (takeprofitDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many parameters share a type,
      // with five EditTextWithStepper values and three MaterialSwitch values, so a swap would
      // still compile but store the wrong view in a field.
      return new FragmentNewConditionalOrderBinding((ConstraintLayout) rootView, condOrderSumTitle,
          condOrderSumValue, binding_include, newOrderMarketSwitch, newOrderPriceValue, newOrderSet,
          newOrderStopPriceValue, newOrderTakeProfitOffsetValue, newOrderTakeProfitPanel,
          newOrderTakeProfitSpreadValue, newOrderTakeProfitValue, newOrderTakeProfitView,
          takeProfitSpreadSwitch, takeProfitSwitch, takeprofitDivider);
    }
    // getResourceName turns the numeric id into a full package:type/name string. For example, if
    // the take-profit switch is absent, the message ends in id/take_profit_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
