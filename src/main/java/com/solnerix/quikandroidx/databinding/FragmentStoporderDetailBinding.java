/*
 * Wraps the fragment_stoporder_detail layout, a RelativeLayout root holding an included layout and
 * a RecyclerView. bind first finds the root of the included layout as a plain View and hands it to
 * IncludeFabBinding.bind to get a nested holder. It then finds the list and stores both. A missing
 * id ends in NullPointerException naming it.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentStoporderDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested holder rather than a view. The included layout's own views are reached through it.
   */
  @NonNull
  public final IncludeFabBinding includeFab;

  @NonNull
  public final RecyclerView rvStopOrderDetail;

  public FragmentStoporderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeFabBinding includeFab, @NonNull RecyclerView rvStopOrderDetail) {
    this.rootView = rootView;
    this.includeFab = includeFab;
    this.rvStopOrderDetail = rvStopOrderDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoporderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoporderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stoporder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoporderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_fab;
      // Looked up only as a View, because only the include's root is needed here. Its children are
      // resolved by IncludeFabBinding.bind, not by this method.
      View includeFab = ViewBindings.findChildViewById(rootView, id);
      if (includeFab == null) {
        break missingId;
      }
      // Runs before rvStopOrderDetail is looked up. Any exception thrown by the nested bind
      // therefore surfaces before a missing list could be reported.
      IncludeFabBinding binding_includeFab = IncludeFabBinding.bind(includeFab);

      id = R.id.rvStopOrderDetail;
      RecyclerView rvStopOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvStopOrderDetail == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentStoporderDetailBinding((RelativeLayout) rootView, binding_includeFab,
          rvStopOrderDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
