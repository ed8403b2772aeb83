/*
 * Binds a layout whose root is a DisabledScrollView holding a LinearLayout list, and exposes that
 * root under two fields. inflate builds the tree and hands it to bind, which casts the root and
 * requires the single portfolioList child, throwing a NullPointerException with that child's
 * resource name when it is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.solnerix.quikandroidx.ui.main.portfolio.table.DisabledScrollView;

public final class FragmentPortfolioTableBinding implements ViewBinding {
  @NonNull
  public final DisabledScrollView rootView;

  /**
   * This is the same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final DisabledScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout portfolioList;

  public FragmentPortfolioTableBinding(@NonNull DisabledScrollView rootView,
      @NonNull DisabledScrollView horizontalScrollView, @NonNull LinearLayout portfolioList) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.portfolioList = portfolioList;
  }

  @Override
  @NonNull
  public DisabledScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_portfolio_table, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioTableBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is any other type, and it runs before the
    // child lookup.
    DisabledScrollView horizontalScrollView = (DisabledScrollView) rootView;

    int id = R.id.portfolioList;
    LinearLayout portfolioList = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, failure is thrown directly instead of breaking out of a
    // labeled block.
    if (portfolioList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentPortfolioTableBinding((DisabledScrollView) rootView, horizontalScrollView,
        portfolioList);
  }
}
