/*
 * Binds the layout for a new order entered by quantity into typed references: four included
 * sub-layouts, each wrapped in its own binding, and five plain views of its own. Compared with the
 * price variant, the price here is a pair of text views rather than a stepper, and a rate panel is
 * added. bind runs the lookups in declaration order and, for each include, calls the nested
 * binding's bind before moving to the next id. It builds the instance only when every lookup
 * returns a view and otherwise throws naming the missing id. inflate produces the view tree and
 * then delegates to bind.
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

public final class FragmentNewPosOrderAtQtyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeNewOrderDatePanelBinding includeDatePanel;

  @NonNull
  public final IncludeNewPosorderDescriptionBinding includeDescPanel;

  @NonNull
  public final IncludeMaxQtyPanelBinding includeNewOrderSetMaxPanel;

  /**
   * Nested binding for the rate sub-layout, which only this quantity layout includes.
   */
  @NonNull
  public final IncludeNewPosorderRateBinding includeRatePanel;

  /**
   * A read-only text view, not an editable stepper; the quantity stepper below is the only
   * EditTextWithStepper in this binding.
   */
  @NonNull
  public final AppCompatTextView newOrderPrice;

  @NonNull
  public final AppCompatTextView newOrderPriceTitle;

  @NonNull
  public final EditTextWithStepper newOrderQtyValue;

  @NonNull
  public final AppCompatTextView newOrderSum;

  @NonNull
  public final AppCompatTextView sumLabel;

  /**
   * Assigns the ten references as supplied; the guarantee that none is null comes from bind, not
   * from this constructor.
   */
  public FragmentNewPosOrderAtQtyBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNewOrderDatePanelBinding includeDatePanel,
      @NonNull IncludeNewPosorderDescriptionBinding includeDescPanel,
      @NonNull IncludeMaxQtyPanelBinding includeNewOrderSetMaxPanel,
      @NonNull IncludeNewPosorderRateBinding includeRatePanel,
      @NonNull AppCompatTextView newOrderPrice, @NonNull AppCompatTextView newOrderPriceTitle,
      @NonNull EditTextWithStepper newOrderQtyValue, @NonNull AppCompatTextView newOrderSum,
      @NonNull AppCompatTextView sumLabel) {
    this.rootView = rootView;
    this.includeDatePanel = includeDatePanel;
    this.includeDescPanel = includeDescPanel;
    this.includeNewOrderSetMaxPanel = includeNewOrderSetMaxPanel;
    this.includeRatePanel = includeRatePanel;
    this.newOrderPrice = newOrderPrice;
    this.newOrderPriceTitle = newOrderPriceTitle;
    this.newOrderQtyValue = newOrderQtyValue;
    this.newOrderSum = newOrderSum;
    this.sumLabel = sumLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout stored from bind, typed so no cast is needed by callers.
    return rootView;
  }

  @NonNull
  public static FragmentNewPosOrderAtQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPosOrderAtQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is always this layout's root, then attach
    // explicitly if requested.
    View root = inflater.inflate(R.layout.fragment_new_pos_order_at_qty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPosOrderAtQtyBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of the view that could not be found.
    int id;
    missingId: {
      // The include ids are checked first, in the order date, description, max quantity, rate.
      id = R.id.includeDatePanel;
      View includeDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (includeDatePanel == null) {
        break missingId;
      }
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

      id = R.id.includeRatePanel;
      View includeRatePanel = ViewBindings.findChildViewById(rootView, id);
      if (includeRatePanel == null) {
        break missingId;
      }
      // Each nested binding is built from the include's root view before the plain views below are
      // looked up.
      IncludeNewPosorderRateBinding binding_includeRatePanel = IncludeNewPosorderRateBinding.bind(includeRatePanel);

      // The five plain views follow; the first null among them ends the block with id set to that
      // view.
      id = R.id.newOrderPrice;
      AppCompatTextView newOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (newOrderPrice == null) {
        break missingId;
      }

      id = R.id.newOrderPriceTitle;
      AppCompatTextView newOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (newOrderPriceTitle == null) {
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

      // Only reached when all nine lookups found a view, so every @NonNull field is filled. The
      // root must be a ConstraintLayout.
      return new FragmentNewPosOrderAtQtyBinding((ConstraintLayout) rootView, binding_includeDatePanel,
          binding_includeDescPanel, binding_includeNewOrderSetMaxPanel, binding_includeRatePanel,
          newOrderPrice, newOrderPriceTitle, newOrderQtyValue, newOrderSum, sumLabel);
    }
    // Looks up the readable resource name for the failing id and raises it as a
    // NullPointerException, so a layout missing a view fails here at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
