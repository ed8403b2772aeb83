/*
 * Ties the fragment_upcoming_coupons_and_dividends layout to typed fields: a radio group, a table
 * view with its container, and an empty-state container with an image and a text. Both inflate
 * paths end in bind, which finds each child by id in order and throws a NullPointerException
 * naming the first absent id, so a returned instance holds non-null references in every field.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.evrencoskun.tableview.GeneralTableView;

public final class FragmentUpcomingCouponsAndDividendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView emptyImg;

  @NonNull
  public final RadioGroup rgBookmarks;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final RelativeLayout viewEmptyContainer;

  /**
   * Typed as the imported GeneralTableView, so an element of another class under view_table fails
   * in bind with ClassCastException.
   */
  @NonNull
  public final GeneralTableView viewTable;

  @NonNull
  public final LinearLayout viewTableContainer;

  public FragmentUpcomingCouponsAndDividendsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView emptyImg, @NonNull RadioGroup rgBookmarks,
      @NonNull AppCompatTextView tvEmpty, @NonNull RelativeLayout viewEmptyContainer,
      @NonNull GeneralTableView viewTable, @NonNull LinearLayout viewTableContainer) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.rgBookmarks = rgBookmarks;
    this.tvEmpty = tvEmpty;
    this.viewEmptyContainer = viewEmptyContainer;
    this.viewTable = viewTable;
    this.viewTableContainer = viewTableContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingCouponsAndDividendsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingCouponsAndDividendsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attachment deferred: inflating with attachToParent false returns the
    // layout root itself rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_upcoming_coupons_and_dividends, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with a null parent and attachToParent true fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingCouponsAndDividendsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing child view.
    int id;
    // Labeled block: when every lookup succeeds, control reaches the return inside it, so code
    // after the block runs only on a break.
    missingId: {
      id = R.id.empty_img;
      AppCompatImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.rgBookmarks;
      RadioGroup rgBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (rgBookmarks == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Lookups run in this fixed order; if view_empty_container and view_table were both missing,
      // the message would name view_empty_container.
      id = R.id.view_empty_container;
      RelativeLayout viewEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyContainer == null) {
        break missingId;
      }

      id = R.id.view_table;
      GeneralTableView viewTable = ViewBindings.findChildViewById(rootView, id);
      if (viewTable == null) {
        break missingId;
      }

      id = R.id.view_table_container;
      LinearLayout viewTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTableContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be a LinearLayout or
      // the cast throws.
      return new FragmentUpcomingCouponsAndDividendsBinding((LinearLayout) rootView, emptyImg,
          rgBookmarks, tvEmpty, viewEmptyContainer, viewTable, viewTableContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
