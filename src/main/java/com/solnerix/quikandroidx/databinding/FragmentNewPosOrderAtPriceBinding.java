/*
 * Binds the layout for a new order entered by price into typed references. The layout holds three
 * included sub-layouts and four views of its own. bind locates each included root by its include
 * id and wraps it in that sub-layout's own binding through its bind method. It then finds the
 * price and quantity steppers, the sum text and its label, and builds the instance only when all
 * seven lookups succeed. inflate creates the view tree and then delegates to bind.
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
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper;

public final class FragmentNewPosOrderAtPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three include fields hold nested binding objects rather than views; callers reach a
   * sub-layout's views through them, and each sub-layout's root comes from that binding's getRoot.
   */
  @NonNull
  public final IncludeNewOrderDatePanelBinding includeDatePanel;

  @NonNull
  public final IncludeNewPosorderDescriptionBinding includeDescPanel;

  @NonNull
  public final IncludeMaxQtyPanelBinding includeNewOrderSetMaxPanel;

  @NonNull
  public final EditTextWithStepper newOrderPriceValue;

  @NonNull
  public final EditTextWithStepper newOrderQtyValue;

  @NonNull
  public final AppCompatTextView newOrderSum;

  @NonNull
  public final AppCompatTextView sumLabel;

  /**
   * Receives nested bindings already built by bind along with the plain views, and only assigns
   * them.
   */
  public FragmentNewPosOrderAtPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNewOrderDatePanelBinding includeDatePanel,
      @NonNull IncludeNewPosorderDescriptionBinding includeDescPanel,
      @NonNull IncludeMaxQtyPanelBinding includeNewOrderSetMaxPanel,
      @NonNull EditTextWithStepper newOrderPriceValue,
      @NonNull EditTextWithStepper newOrderQtyValue, @NonNull AppCompatTextView newOrderSum,
      @NonNull AppCompatTextView sumLabel) {
    this.rootView = rootView;
    this.includeDatePanel = includeDatePanel;
    this.includeDescPanel = includeDescPanel;
    this.includeNewOrderSetMaxPanel = includeNewOrderSetMaxPanel;
    this.newOrderPriceValue = newOrderPriceValue;
    this.newOrderQtyValue = newOrderQtyValue;
    this.newOrderSum = newOrderSum;
    this.sumLabel = sumLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPosOrderAtPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPosOrderAtPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated ConstraintLayout itself; passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_new_pos_order_at_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPosOrderAtPriceBinding bind(@NonNull View rootView) {
    // Keeps the most recent lookup id so the failure path after the labeled block can report it.
    int id;
    missingId: {
      // An include is found by the id on its include tag, and that view is the included layout's
      // root.
      id = R.id.includeDatePanel;
      View includeDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (includeDatePanel == null) {
        break missingId;
      }
      // The nested bind runs as soon as each include is found, before the next id is checked. If
      // it throws, that exception leaves this method and the remaining ids here are never checked.
      IncludeNewOrderDatePanelBinding binding_includeDatePanel = IncludeNewOrderDatePanelBinding.bind(includeDatePanel);

      id = R.id.includeDescPanel;
      View includeDescPanel = ViewBindings.findChildViewById(rootView, id);
      if (includeDescPanel == null) {
        break missingId;
      }
      IncludeNewPosorderDescriptionBinding binding_includeDescPanel = IncludeNewPosorderDescriptionBinding.bind(includeDescPanel);

      id = R.id.includeNewOrderSetMaxPanel;
      View includeNewOrderSetMaxPanel = ViewBindings.findChildViewById(rootView, id);
      if (includeNewOrderSetMaxPanel == null) {
        break missingId;
      }
      IncludeMaxQtyPanelBinding binding_includeNewOrderSetMaxPanel = IncludeMaxQtyPanelBinding.bind(includeNewOrderSetMaxPanel);

      // From here on, plain views are looked up directly, each leaving the block at its first
      // null.
      id = R.id.newOrderPriceValue;
      EditTextWithStepper newOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderPriceValue == null) {
        break missingId;
      }

      id = R.id.newOrderQtyValue;
      EditTextWithStepper newOrderQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderQtyValue == null) {
        break missingId;
      }

      id = R.id.newOrderSum;
      AppCompatTextView newOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (newOrderSum == null) {
        break missingId;
      }

      id = R.id.sumLabel;
      AppCompatTextView sumLabel = ViewBindings.findChildViewById(rootView, id);
      if (sumLabel == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a ConstraintLayout for this cast.
      return new FragmentNewPosOrderAtPriceBinding((ConstraintLayout) rootView, binding_includeDatePanel,
          binding_includeDescPanel, binding_includeNewOrderSetMaxPanel, newOrderPriceValue,
          newOrderQtyValue, newOrderSum, sumLabel);
    }
    // The failure message carries the resource name of the id left in id, which is the first one
    // in declaration order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
