/*
 * Holds direct references to the three text views of the adapter_portfolio_header layout and to
 * its ConstraintLayout root. The inflate methods create that layout and hand its root to bind, and
 * bind can also be called on a view that already holds it. bind resolves the children in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, so a partly built
 * binding is never returned.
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

public final class AdapterPortfolioHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerName;

  @NonNull
  public final AppCompatTextView headerPercent;

  @NonNull
  public final AppCompatTextView headerVolume;

  /**
   * Stores the references without checking them. Only bind ensures they come from one inflated
   * layout.
   */
  public AdapterPortfolioHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerName, @NonNull AppCompatTextView headerPercent,
      @NonNull AppCompatTextView headerVolume) {
    this.rootView = rootView;
    this.headerName = headerName;
    this.headerPercent = headerPercent;
    this.headerVolume = headerVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortfolioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortfolioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only shapes the layout params. With attachToParent true,
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_portfolio_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortfolioHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.headerName;
      AppCompatTextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.headerPercent;
      AppCompatTextView headerPercent = ViewBindings.findChildViewById(rootView, id);
      if (headerPercent == null) {
        break missingId;
      }

      id = R.id.headerVolume;
      AppCompatTextView headerVolume = ViewBindings.findChildViewById(rootView, id);
      if (headerVolume == null) {
        break missingId;
      }

      // The root type is checked only by this cast, after the children were found. A root of
      // another type ends in ClassCastException rather than the missing-view error.
      return new AdapterPortfolioHeaderBinding((ConstraintLayout) rootView, headerName,
          headerPercent, headerVolume);
    }
    // For example, if headerPercent is absent, id was last set to headerPercent, so that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
