/*
 * Binds the order-detail layout to typed view references. inflate builds the tree from
 * R.layout.fragment_pos_order_detail and can add it to a parent; bind then looks up sixteen
 * required children by id and passes them to the constructor, which stores them in final fields.
 * Two children, adapter_order_detail and includeFab, are wrapped in their own binding objects
 * instead of being kept as plain views. Once built, the object holds no other state, and getRoot
 * returns the same view the lookups searched under.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * Each field is set exactly once in the constructor. When the instance comes from bind, every
 * field is non-null, because bind throws before construction if any lookup fails.
 */
public final class FragmentPosOrderDetailBinding implements ViewBinding {
/**
 * The layout root. bind casts its argument to ConstraintLayout, so binding a view of any other
 * type fails with ClassCastException before construction.
 */
@NonNull
public final ConstraintLayout rootView;

/**
 * A nested binding over the adapter_order_detail child, so that child's own views are reached
 * through this object rather than looked up by id here.
 */
@NonNull
public final AdapterOrderDetailBinding adapterOrderDetail;

@NonNull
public final LinearLayout containerTrades;

@NonNull
public final LinearLayout idHeaderContainer;

/**
 * A nested binding over the includeFab child, built the same way as adapterOrderDetail.
 */
@NonNull
public final IncludeFabBinding includeFab;

@NonNull
public final AppCompatTextView instrument;

@NonNull
public final AppCompatTextView qty;

@NonNull
public final NestedScrollView scrollView;

@NonNull
public final AppCompatTextView state;

@NonNull
public final AppCompatTextView textView41;

@NonNull
public final AppCompatTextView tradeClass;

@NonNull
public final AppCompatTextView tradenumber;

@NonNull
public final AppCompatTextView valueExchangeClass;

@NonNull
public final AppCompatTextView valueExchangeInstrument;

@NonNull
public final AppCompatTextView valueExchangeNumber;

@NonNull
public final AppCompatTextView valueExchangeQty;

@NonNull
public final AppCompatTextView valueExchangeState;

/**
 * Stores the references without checking them; bind is the path that ensures each argument was
 * actually found in the tree.
 */
public FragmentPosOrderDetailBinding(@NonNull ConstraintLayout rootView,
    @NonNull AdapterOrderDetailBinding adapterOrderDetail,
    @NonNull LinearLayout containerTrades, @NonNull LinearLayout idHeaderContainer,
    @NonNull IncludeFabBinding includeFab, @NonNull AppCompatTextView instrument,
    @NonNull AppCompatTextView qty, @NonNull NestedScrollView scrollView,
    @NonNull AppCompatTextView state, @NonNull AppCompatTextView textView41,
    @NonNull AppCompatTextView tradeClass, @NonNull AppCompatTextView tradenumber,
    @NonNull AppCompatTextView valueExchangeClass,
    @NonNull AppCompatTextView valueExchangeInstrument,
    @NonNull AppCompatTextView valueExchangeNumber, @NonNull AppCompatTextView valueExchangeQty,
    @NonNull AppCompatTextView valueExchangeState) {
  this.rootView = rootView;
  this.adapterOrderDetail = adapterOrderDetail;
  this.containerTrades = containerTrades;
  this.idHeaderContainer = idHeaderContainer;
  this.includeFab = includeFab;
  this.instrument = instrument;
  this.qty = qty;
  this.scrollView = scrollView;
  this.state = state;
  this.textView41 = textView41;
  this.tradeClass = tradeClass;
  this.tradenumber = tradenumber;
  this.valueExchangeClass = valueExchangeClass;
  this.valueExchangeInstrument = valueExchangeInstrument;
  this.valueExchangeNumber = valueExchangeNumber;
  this.valueExchangeQty = valueExchangeQty;
  this.valueExchangeState = valueExchangeState;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  // This is the same view that bind received and searched under.
  return rootView;
}

@NonNull
public static FragmentPosOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root's layout_ attributes get no container to resolve against;
  // the caller must add getRoot() to a parent itself.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentPosOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent lets the root's layout attributes become parent-specific layout params.
  // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
  // the inflated root, and bind needs the root.
  View root = inflater.inflate(R.layout.fragment_pos_order_detail, parent, false);
  // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentPosOrderDetailBinding bind(@NonNull View rootView) {
  // id always holds the id of the lookup in progress, so after a break it names exactly the view
  // that was not found.
  int id;
  // Any failed lookup breaks out to the error path below, and only a run in which all sixteen
  // lookups succeed reaches the return inside the block.
  missingId: {
    id = R.id.adapter_order_detail;
    View adapterOrderDetail = ViewBindings.findChildViewById(rootView, id);
    if (adapterOrderDetail == null) {
      break missingId;
    }
    // The nested binding is built at once, before any later lookup, so its work happens at this
    // point in the sequence.
    AdapterOrderDetailBinding binding_adapterOrderDetail = AdapterOrderDetailBinding.bind(adapterOrderDetail);

    id = R.id.containerTrades;
    LinearLayout containerTrades = ViewBindings.findChildViewById(rootView, id);
    if (containerTrades == null) {
      break missingId;
    }

    id = R.id.idHeaderContainer;
    LinearLayout idHeaderContainer = ViewBindings.findChildViewById(rootView, id);
    if (idHeaderContainer == null) {
      break missingId;
    }

    id = R.id.includeFab;
    View includeFab = ViewBindings.findChildViewById(rootView, id);
    if (includeFab == null) {
      break missingId;
    }
    IncludeFabBinding binding_includeFab = IncludeFabBinding.bind(includeFab);

    id = R.id.instrument;
    AppCompatTextView instrument = ViewBindings.findChildViewById(rootView, id);
    if (instrument == null) {
      break missingId;
    }

    id = R.id.qty;
    AppCompatTextView qty = ViewBindings.findChildViewById(rootView, id);
    if (qty == null) {
      break missingId;
    }

    id = R.id.scrollView;
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      break missingId;
    }

    id = R.id.state;
    AppCompatTextView state = ViewBindings.findChildViewById(rootView, id);
    if (state == null) {
      break missingId;
    }

    id = R.id.textView41;
    AppCompatTextView textView41 = ViewBindings.findChildViewById(rootView, id);
    if (textView41 == null) {
      break missingId;
    }

    id = R.id.tradeClass;
    AppCompatTextView tradeClass = ViewBindings.findChildViewById(rootView, id);
    if (tradeClass == null) {
      break missingId;
    }

    id = R.id.tradenumber;
    AppCompatTextView tradenumber = ViewBindings.findChildViewById(rootView, id);
    if (tradenumber == null) {
      break missingId;
    }

    id = R.id.valueExchangeClass;
    AppCompatTextView valueExchangeClass = ViewBindings.findChildViewById(rootView, id);
    if (valueExchangeClass == null) {
      break missingId;
    }

    id = R.id.valueExchangeInstrument;
    AppCompatTextView valueExchangeInstrument = ViewBindings.findChildViewById(rootView, id);
    if (valueExchangeInstrument == null) {
      break missingId;
    }

    id = R.id.valueExchangeNumber;
    AppCompatTextView valueExchangeNumber = ViewBindings.findChildViewById(rootView, id);
    if (valueExchangeNumber == null) {
      break missingId;
    }

    id = R.id.valueExchangeQty;
    AppCompatTextView valueExchangeQty = ViewBindings.findChildViewById(rootView, id);
    if (valueExchangeQty == null) {
      break missingId;
    }

    id = R.id.valueExchangeState;
    AppCompatTextView valueExchangeState = ViewBindings.findChildViewById(rootView, id);
    if (valueExchangeState == null) {
      break missingId;
    }

    // Arguments must follow the constructor's parameter order. Many parameters share the type
    // AppCompatTextView, so swapping two of them would still compile.
    return new FragmentPosOrderDetailBinding((ConstraintLayout) rootView, binding_adapterOrderDetail,
        containerTrades, idHeaderContainer, binding_includeFab, instrument, qty, scrollView, state,
        textView41, tradeClass, tradenumber, valueExchangeClass, valueExchangeInstrument,
        valueExchangeNumber, valueExchangeQty, valueExchangeState);
  }
  // Reached only after a break. Lookups run in field-name order, so the first absent view in that
  // order is reported. For example, if scrollView is absent, id holds R.id.scrollView and the
  // message ends with a name of the form package:id/scrollView.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
