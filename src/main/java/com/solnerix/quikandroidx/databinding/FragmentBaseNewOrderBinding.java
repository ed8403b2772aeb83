/*
 * Assembles the views of the new-order screen under a LinearLayout root: a buy/sell switch, a
 * quantity field with a stepper, a RadioGroup of order tabs in a horizontal scroll, a
 * ConstraintLayout, a fragment container for the order type, and three included sub-layouts. The
 * included sub-layouts are exposed as nested binding objects instead of raw views. bind walks the
 * ids in a fixed order, binds each included view through its own binding class as soon as it is
 * found, and stops at the first missing id with a NullPointerException naming it. Only when every
 * lookup succeeds does it pass all ten values to the constructor.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.databinding.ToolbarNewOrderBinding;
import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.utils.ui.BuySellSwitch;
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper;

public final class FragmentBaseNewOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BuySellSwitch buySellSwitch;

  /**
   * Holds the binding built from the included client code and account container, not the container
   * view itself; its inner views are reached through this object.
   */
  @NonNull
  public final IncludeClientCodeAndAccountContainerBinding includeClientCodeAndAccount;

  @NonNull
  public final IncludeMaxQtyPanelBinding includeNewOrderSetMaxPanel;

  @NonNull
  public final ConstraintLayout newOrderCL;

  @NonNull
  public final EditTextWithStepper newOrderQtyValue;

  @NonNull
  public final RadioGroup newOrderTab;

  @NonNull
  public final HorizontalScrollView newOrderTabScroll;

  /**
   * The binding type for the toolbar comes from the com.solnerix.qui.databinding package rather
   * than this module's own databinding package, so the toolbar's layout is bound by that class.
   */
  @NonNull
  public final ToolbarNewOrderBinding orderToolbar;

  @NonNull
  public final FragmentContainerView orderTypeContainer;

  /**
   * The constructor only stores references; every argument is expected to come from bind, which
   * checks each one for null before the call.
   */
  public FragmentBaseNewOrderBinding(@NonNull LinearLayout rootView,
      @NonNull BuySellSwitch buySellSwitch,
      @NonNull IncludeClientCodeAndAccountContainerBinding includeClientCodeAndAccount,
      @NonNull IncludeMaxQtyPanelBinding includeNewOrderSetMaxPanel,
      @NonNull ConstraintLayout newOrderCL, @NonNull EditTextWithStepper newOrderQtyValue,
      @NonNull RadioGroup newOrderTab, @NonNull HorizontalScrollView newOrderTabScroll,
      @NonNull ToolbarNewOrderBinding orderToolbar,
      @NonNull FragmentContainerView orderTypeContainer) {
    this.rootView = rootView;
    this.buySellSwitch = buySellSwitch;
    this.includeClientCodeAndAccount = includeClientCodeAndAccount;
    this.includeNewOrderSetMaxPanel = includeNewOrderSetMaxPanel;
    this.newOrderCL = newOrderCL;
    this.newOrderQtyValue = newOrderQtyValue;
    this.newOrderTab = newOrderTab;
    this.newOrderTabScroll = newOrderTabScroll;
    this.orderToolbar = orderToolbar;
    this.orderTypeContainer = orderTypeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The order layout is inflated detached and added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_new_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseNewOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buySellSwitch;
      BuySellSwitch buySellSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buySellSwitch == null) {
        break missingId;
      }

      id = R.id.includeClientCodeAndAccount;
      // Included layouts are fetched as plain View, because the nested binding class, not this
      // one, knows their concrete type and children.
      View includeClientCodeAndAccount = ViewBindings.findChildViewById(rootView, id);
      if (includeClientCodeAndAccount == null) {
        break missingId;
      }
      // The nested bind runs immediately after its container is found, so an error raised inside
      // it surfaces before any later ids are tried.
      IncludeClientCodeAndAccountContainerBinding binding_includeClientCodeAndAccount = IncludeClientCodeAndAccountContainerBinding.bind(includeClientCodeAndAccount);

      id = R.id.includeNewOrderSetMaxPanel;
      View includeNewOrderSetMaxPanel = ViewBindings.findChildViewById(rootView, id);
      if (includeNewOrderSetMaxPanel == null) {
        break missingId;
      }
      IncludeMaxQtyPanelBinding binding_includeNewOrderSetMaxPanel = IncludeMaxQtyPanelBinding.bind(includeNewOrderSetMaxPanel);

      id = R.id.newOrderCL;
      ConstraintLayout newOrderCL = ViewBindings.findChildViewById(rootView, id);
      if (newOrderCL == null) {
        break missingId;
      }

      // The id is new_order_qty_value in snake case, while the field is named newOrderQtyValue.
      id = R.id.new_order_qty_value;
      EditTextWithStepper newOrderQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderQtyValue == null) {
        break missingId;
      }

      id = R.id.newOrderTab;
      RadioGroup newOrderTab = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTab == null) {
        break missingId;
      }

      id = R.id.newOrderTabScroll;
      HorizontalScrollView newOrderTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (newOrderTabScroll == null) {
        break missingId;
      }

      id = R.id.orderToolbar;
      View orderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderToolbar == null) {
        break missingId;
      }
      // At this point seven ids have been resolved; only orderTypeContainer remains before the
      // holder can be built.
      ToolbarNewOrderBinding binding_orderToolbar = ToolbarNewOrderBinding.bind(orderToolbar);

      id = R.id.orderTypeContainer;
      FragmentContainerView orderTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeContainer == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly, since several share
      // the type View-derived widgets and a swap of same-typed ones would compile silently.
      return new FragmentBaseNewOrderBinding((LinearLayout) rootView, buySellSwitch,
          binding_includeClientCodeAndAccount, binding_includeNewOrderSetMaxPanel, newOrderCL,
          newOrderQtyValue, newOrderTab, newOrderTabScroll, binding_orderToolbar,
          orderTypeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
