/*
 * Holds typed references to the views of one ConstraintLayout-rooted layout so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods, which always finish in bind, or passes an already inflated root straight to bind. bind
 * resolves each required child by id in a fixed order, and for the three included panels it wraps
 * the found view in that panel's own binding. The constructor only stores what bind found. A
 * missing child stops the lookups at once and raises an exception that names that id, rather than
 * leaving a null field to fail later.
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

public final class FragmentNewPosOrderAtVolumeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the included panel's own binding, not the included view, so that panel's children are
   * reached through the nested object's fields.
   */
  @NonNull
  public final IncludeNewOrderDatePanelBinding includeDatePanel;

  @NonNull
  public final IncludeNewPosorderDescriptionBinding includeDescPanel;

  @NonNull
  public final IncludeNewPosorderRateBinding includeRatePanel;

  @NonNull
  public final AppCompatTextView newOrderMaxLotTitle;

  @NonNull
  public final AppCompatTextView newOrderPrice;

  @NonNull
  public final AppCompatTextView newOrderPriceTitle;

  @NonNull
  public final AppCompatTextView newOrderQtyLot;

  @NonNull
  public final EditTextWithStepper newOrderVolumeValue;

  /**
   * Stores the references without checking them; only bind guarantees that each one is non-null.
   */
  public FragmentNewPosOrderAtVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeNewOrderDatePanelBinding includeDatePanel,
      @NonNull IncludeNewPosorderDescriptionBinding includeDescPanel,
      @NonNull IncludeNewPosorderRateBinding includeRatePanel,
      @NonNull AppCompatTextView newOrderMaxLotTitle, @NonNull AppCompatTextView newOrderPrice,
      @NonNull AppCompatTextView newOrderPriceTitle, @NonNull AppCompatTextView newOrderQtyLot,
      @NonNull EditTextWithStepper newOrderVolumeValue) {
    this.rootView = rootView;
    this.includeDatePanel = includeDatePanel;
    this.includeDescPanel = includeDescPanel;
    this.includeRatePanel = includeRatePanel;
    this.newOrderMaxLotTitle = newOrderMaxLotTitle;
    this.newOrderPrice = newOrderPrice;
    this.newOrderPriceTitle = newOrderPriceTitle;
    this.newOrderQtyLot = newOrderQtyLot;
    this.newOrderVolumeValue = newOrderVolumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPosOrderAtVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPosOrderAtVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent, while attachment happens explicitly below; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_new_pos_order_at_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPosOrderAtVolumeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break out of the labelled block, the
    // exception can name the first child that was not found.
    int id;
    missingId: {
      id = R.id.includeDatePanel;
      View includeDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (includeDatePanel == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a view missing inside the date panel is
      // reported by that panel's binding before any later id here is checked.
      IncludeNewOrderDatePanelBinding binding_includeDatePanel = IncludeNewOrderDatePanelBinding.bind(includeDatePanel);

      id = R.id.includeDescPanel;
      View includeDescPanel = ViewBindings.findChildViewById(rootView, id);
      if (includeDescPanel == null) {
        break missingId;
      }
      IncludeNewPosorderDescriptionBinding binding_includeDescPanel = IncludeNewPosorderDescriptionBinding.bind(includeDescPanel);

      id = R.id.includeRatePanel;
      View includeRatePanel = ViewBindings.findChildViewById(rootView, id);
      if (includeRatePanel == null) {
        break missingId;
      }
      IncludeNewPosorderRateBinding binding_includeRatePanel = IncludeNewPosorderRateBinding.bind(includeRatePanel);

      id = R.id.newOrderMaxLotTitle;
      AppCompatTextView newOrderMaxLotTitle = ViewBindings.findChildViewById(rootView, id);
      if (newOrderMaxLotTitle == null) {
        break missingId;
      }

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

      id = R.id.newOrderQtyLot;
      AppCompatTextView newOrderQtyLot = ViewBindings.findChildViewById(rootView, id);
      if (newOrderQtyLot == null) {
        break missingId;
      }

      id = R.id.newOrderVolumeValue;
      EditTextWithStepper newOrderVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (newOrderVolumeValue == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException rather than the missing-id error.
      return new FragmentNewPosOrderAtVolumeBinding((ConstraintLayout) rootView, binding_includeDatePanel,
          binding_includeDescPanel, binding_includeRatePanel, newOrderMaxLotTitle, newOrderPrice,
          newOrderPriceTitle, newOrderQtyLot, newOrderVolumeValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
