/*
 * Holds the fragment_trade_detail layout's LinearLayout root and its single required child, a
 * RecyclerView. inflate creates the view tree and calls bind. bind fails with NullPointerException
 * naming rvTradeDetailed when that id is absent, and otherwise returns the holder.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentTradeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTradeDetailed;

  public FragmentTradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTradeDetailed) {
    this.rootView = rootView;
    this.rvTradeDetailed = rvTradeDetailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. When requested, attachment
    // happens afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // This is the only lookup, so a failure here can only name rvTradeDetailed.
      id = R.id.rvTradeDetailed;
      RecyclerView rvTradeDetailed = ViewBindings.findChildViewById(rootView, id);
      if (rvTradeDetailed == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTradeDetailBinding((LinearLayout) rootView, rvTradeDetailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
