/*
 * Holds direct references to the views of the adapter_portfolio_fut_limit layout: the
 * ConstraintLayout root and five text views, so callers can reach them without repeated lookups. A
 * caller either inflates the layout through one of the two inflate methods, which pass the new
 * root to bind, or calls bind on a view that already holds this layout. bind looks up each child
 * id in a fixed order and stops at the first one that is absent. swipeLimit is not looked up,
 * because it is the root itself.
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

public final class AdapterPortfolioFutLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changeValue;

  @NonNull
  public final AppCompatTextView priceLabel;

  @NonNull
  public final AppCompatTextView priceValue;

  @NonNull
  public final AppCompatTextView qty;

  @NonNull
  public final AppCompatTextView secName;

  /**
   * Same object as rootView, because bind passes the root cast to ConstraintLayout for both
   * fields.
   */
  @NonNull
  public final ConstraintLayout swipeLimit;

  public AdapterPortfolioFutLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView changeValue, @NonNull AppCompatTextView priceLabel,
      @NonNull AppCompatTextView priceValue, @NonNull AppCompatTextView qty,
      @NonNull AppCompatTextView secName, @NonNull ConstraintLayout swipeLimit) {
    this.rootView = rootView;
    this.changeValue = changeValue;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.qty = qty;
    this.secName = secName;
    this.swipeLimit = swipeLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortfolioFutLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortfolioFutLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params. Attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_portfolio_fut_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortfolioFutLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.changeValue;
      AppCompatTextView changeValue = ViewBindings.findChildViewById(rootView, id);
      if (changeValue == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceValue;
      AppCompatTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.qty;
      AppCompatTextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.secName;
      AppCompatTextView secName = ViewBindings.findChildViewById(rootView, id);
      if (secName == null) {
        break missingId;
      }

      // The root is reused rather than searched. The cast throws ClassCastException if the root is
      // not a ConstraintLayout, and it is reached only after all five text views were found.
      ConstraintLayout swipeLimit = (ConstraintLayout) rootView;

      return new AdapterPortfolioFutLimitBinding((ConstraintLayout) rootView, changeValue,
          priceLabel, priceValue, qty, secName, swipeLimit);
    }
    // id still holds the value set before the failed lookup. For example, if priceValue is absent,
    // the message names priceValue's resource, since changeValue and priceLabel were already
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
