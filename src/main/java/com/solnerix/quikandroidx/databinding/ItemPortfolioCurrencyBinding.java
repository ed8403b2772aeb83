/*
 * Binds the item_portfolio_currency layout, whose root is itself a single AppCompatTextView with
 * no children to resolve. The inflate overloads pass the root to bind, which only checks it for
 * null and casts it, so no id lookups or missing-view errors occur.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class ItemPortfolioCurrencyBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public ItemPortfolioCurrencyBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portfolio_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioCurrencyBinding bind(@NonNull View rootView) {
    // Without child lookups this null check is the only validation, giving a NullPointerException
    // that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an AppCompatTextView; any other view type throws ClassCastException
    // here.
    return new ItemPortfolioCurrencyBinding((AppCompatTextView) rootView);
  }
}
