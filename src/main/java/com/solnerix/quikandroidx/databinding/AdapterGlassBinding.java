/*
 * Binds the adapter_glass layout: a ConstraintLayout root with three text views, two plain views
 * and a LinearLayout. inflate builds the layout and passes its root to bind. bind takes the root
 * itself as container, then looks up quote_amount, quoteBar, quoteBarEmpty, quoteBarback,
 * quote_price and quote_yield in that order. All of them end up in final fields of one object, and
 * a missing child makes bind throw with that child's resource name instead.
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

public final class AdapterGlassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView quoteAmount;

  /**
   * Declared as plain View, so a view of any class under the quoteBar id satisfies the lookup.
   */
  @NonNull
  public final View quoteBar;

  @NonNull
  public final View quoteBarEmpty;

  /**
   * Looked up as LinearLayout. A view of another class under this id fails the assignment in bind
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout quoteBarback;

  @NonNull
  public final AppCompatTextView quotePrice;

  @NonNull
  public final AppCompatTextView quoteYield;

  public AdapterGlassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView quoteAmount,
      @NonNull View quoteBar, @NonNull View quoteBarEmpty, @NonNull LinearLayout quoteBarback,
      @NonNull AppCompatTextView quotePrice, @NonNull AppCompatTextView quoteYield) {
    this.rootView = rootView;
    this.container = container;
    this.quoteAmount = quoteAmount;
    this.quoteBar = quoteBar;
    this.quoteBarEmpty = quoteBarEmpty;
    this.quoteBarback = quoteBarback;
    this.quotePrice = quotePrice;
    this.quoteYield = quoteYield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. parent only provides layout
    // params until addView attaches it on request, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGlassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // container is the root under a second name and needs no lookup, so nothing can break out of
      // the block before the first child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The order of lookups decides which id a missing-view error names. With quoteBar and
      // quote_price both absent, quote_amount is found first and the message names quoteBar.
      id = R.id.quote_amount;
      AppCompatTextView quoteAmount = ViewBindings.findChildViewById(rootView, id);
      if (quoteAmount == null) {
        break missingId;
      }

      id = R.id.quoteBar;
      View quoteBar = ViewBindings.findChildViewById(rootView, id);
      if (quoteBar == null) {
        break missingId;
      }

      id = R.id.quoteBarEmpty;
      View quoteBarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (quoteBarEmpty == null) {
        break missingId;
      }

      id = R.id.quoteBarback;
      LinearLayout quoteBarback = ViewBindings.findChildViewById(rootView, id);
      if (quoteBarback == null) {
        break missingId;
      }

      id = R.id.quote_price;
      AppCompatTextView quotePrice = ViewBindings.findChildViewById(rootView, id);
      if (quotePrice == null) {
        break missingId;
      }

      id = R.id.quote_yield;
      AppCompatTextView quoteYield = ViewBindings.findChildViewById(rootView, id);
      if (quoteYield == null) {
        break missingId;
      }

      return new AdapterGlassBinding((ConstraintLayout) rootView, container, quoteAmount, quoteBar,
          quoteBarEmpty, quoteBarback, quotePrice, quoteYield);
    }
    // Reached only through a break. id still holds the first view not found, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
