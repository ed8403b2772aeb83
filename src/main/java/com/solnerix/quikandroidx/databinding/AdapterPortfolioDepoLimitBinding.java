/*
 * Holds the views of adapter_portfolio_depo_limit as final fields: eight AppCompatTextViews under
 * a ConstraintLayout root, plus swipeLimit. Both inflate overloads build the tree and call bind,
 * which looks up the eight text views by ID in a fixed order and throws on the first one absent.
 * swipeLimit is not looked up at all; bind sets it to the root itself, so rootView and swipeLimit
 * refer to the same object when built through bind.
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

public final class AdapterPortfolioDepoLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changeValue;

  @NonNull
  public final AppCompatTextView percentChangeValue;

  @NonNull
  public final AppCompatTextView priceLabel;

  @NonNull
  public final AppCompatTextView priceValue;

  @NonNull
  public final AppCompatTextView qty;

  @NonNull
  public final AppCompatTextView secName;

  @NonNull
  public final AppCompatTextView secValue;

  @NonNull
  public final AppCompatTextView secValuePercent;

  /**
   * Built by bind from the root rather than from a child lookup, so it is the same view as
   * rootView; changes made through either field affect both.
   */
  @NonNull
  public final ConstraintLayout swipeLimit;

  public AdapterPortfolioDepoLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView changeValue, @NonNull AppCompatTextView percentChangeValue,
      @NonNull AppCompatTextView priceLabel, @NonNull AppCompatTextView priceValue,
      @NonNull AppCompatTextView qty, @NonNull AppCompatTextView secName,
      @NonNull AppCompatTextView secValue, @NonNull AppCompatTextView secValuePercent,
      @NonNull ConstraintLayout swipeLimit) {
    this.rootView = rootView;
    this.changeValue = changeValue;
    this.percentChangeValue = percentChangeValue;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.qty = qty;
    this.secName = secName;
    this.secValue = secValue;
    this.secValuePercent = secValuePercent;
    this.swipeLimit = swipeLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortfolioDepoLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortfolioDepoLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; whether the view is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.adapter_portfolio_depo_limit, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; the single-argument overload avoids this by
      // passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortfolioDepoLimitBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned just before each lookup, a break leaves it naming the missing view;
    // with, say, qty and secName both absent, only qty is reported since lookups stop at the first
    // failure.
    missingId: {
      id = R.id.changeValue;
      AppCompatTextView changeValue = ViewBindings.findChildViewById(rootView, id);
      if (changeValue == null) {
        break missingId;
      }

      id = R.id.percentChangeValue;
      AppCompatTextView percentChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (percentChangeValue == null) {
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

      id = R.id.secValue;
      AppCompatTextView secValue = ViewBindings.findChildViewById(rootView, id);
      if (secValue == null) {
        break missingId;
      }

      id = R.id.secValuePercent;
      AppCompatTextView secValuePercent = ViewBindings.findChildViewById(rootView, id);
      if (secValuePercent == null) {
        break missingId;
      }

      // The root layout itself serves as the swipe container.
      ConstraintLayout swipeLimit = (ConstraintLayout) rootView;

      // rootView is cast twice, here and just above; either cast throws ClassCastException for a
      // non-ConstraintLayout root, and no missing-ID check covers swipeLimit.
      return new AdapterPortfolioDepoLimitBinding((ConstraintLayout) rootView, changeValue,
          percentChangeValue, priceLabel, priceValue, qty, secName, secValue, secValuePercent,
          swipeLimit);
    }
    // Only reachable through a break, so id is always assigned here; the numeric ID becomes a
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
