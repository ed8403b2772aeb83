/*
 * Holds direct references to the adapter_portfolio_money_limit layout: its ConstraintLayout root,
 * which doubles as moneyLimitPanel, and three text views. The inflate methods inflate the layout
 * and pass the root to bind, and bind can also wrap a view that already holds this layout. bind
 * resolves the text views in a fixed order. It throws a NullPointerException with the resource
 * name of the first one missing.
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

public final class AdapterPortfolioMoneyLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout moneyLimitPanel;

  @NonNull
  public final AppCompatTextView secClass;

  @NonNull
  public final AppCompatTextView secName;

  @NonNull
  public final AppCompatTextView secValue;

  public AdapterPortfolioMoneyLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moneyLimitPanel, @NonNull AppCompatTextView secClass,
      @NonNull AppCompatTextView secName, @NonNull AppCompatTextView secValue) {
    this.rootView = rootView;
    this.moneyLimitPanel = moneyLimitPanel;
    this.secClass = secClass;
    this.secName = secName;
    this.secValue = secValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortfolioMoneyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortfolioMoneyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout params. When
    // attachToParent is true, addView attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_portfolio_money_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortfolioMoneyLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even when child views are also missing.
      ConstraintLayout moneyLimitPanel = (ConstraintLayout) rootView;

      id = R.id.secClass;
      AppCompatTextView secClass = ViewBindings.findChildViewById(rootView, id);
      if (secClass == null) {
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

      return new AdapterPortfolioMoneyLimitBinding((ConstraintLayout) rootView, moneyLimitPanel,
          secClass, secName, secValue);
    }
    // For example, if secClass and secName are found but secValue is not, id holds secValue's id
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
