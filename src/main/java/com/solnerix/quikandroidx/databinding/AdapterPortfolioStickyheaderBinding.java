/*
 * Holds direct references to the adapter_portfolio_stickyheader layout: three text views and the
 * ConstraintLayout root, which is also exposed as stickyHeader. Callers inflate the layout through
 * inflate, which forwards the root to bind, or pass an existing view straight to bind. bind looks
 * up the children by id in a fixed order. It throws a NullPointerException naming the first id it
 * cannot find.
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

public final class AdapterPortfolioStickyheaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final AppCompatTextView groupVolume;

  @NonNull
  public final AppCompatTextView groupVolumePercent;

  /**
   * Same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout stickyHeader;

  public AdapterPortfolioStickyheaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView groupName, @NonNull AppCompatTextView groupVolume,
      @NonNull AppCompatTextView groupVolumePercent, @NonNull ConstraintLayout stickyHeader) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.groupVolume = groupVolume;
    this.groupVolumePercent = groupVolumePercent;
    this.stickyHeader = stickyHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPortfolioStickyheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPortfolioStickyheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only provides layout params. With
    // attachToParent true, the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_portfolio_stickyheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPortfolioStickyheaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The ids are spelled group_name, group_volume and group_volume_percent, while the fields
      // are camel case. A layout change must keep these exact ids.
      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_volume;
      AppCompatTextView groupVolume = ViewBindings.findChildViewById(rootView, id);
      if (groupVolume == null) {
        break missingId;
      }

      id = R.id.group_volume_percent;
      AppCompatTextView groupVolumePercent = ViewBindings.findChildViewById(rootView, id);
      if (groupVolumePercent == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. If the root is not a
      // ConstraintLayout, this throws ClassCastException instead of the missing-view error.
      ConstraintLayout stickyHeader = (ConstraintLayout) rootView;

      return new AdapterPortfolioStickyheaderBinding((ConstraintLayout) rootView, groupName,
          groupVolume, groupVolumePercent, stickyHeader);
    }
    // For example, when group_volume is absent, group_name was found, id holds group_volume, and
    // the message shows that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
