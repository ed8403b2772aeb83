/*
 * Holds typed references to the views of the market table layout, built by inflating
 * R.layout.fragment_market_table or by binding an existing root. Either way, bind finds each of
 * the eight required children by id and throws with the resource name of the first one missing.
 * Otherwise it hands them all to the constructor. The root must be a LinearLayout, which getRoot
 * returns.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class FragmentMarketTableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idFirstEnter;

  @NonNull
  public final LinearLayout idMainTable;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final RadioGroup rgBookmarks;

  @NonNull
  public final GeneralTableView tableView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final View viewCreateNewBookmark;

  @NonNull
  public final HorizontalScrollView viewTab;

  /**
   * Only stores references and makes no checks. It should be fed from bind, which guarantees every
   * view is present.
   */
  public FragmentMarketTableBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idFirstEnter, @NonNull LinearLayout idMainTable,
      @NonNull AppCompatImageView imageView2, @NonNull RadioGroup rgBookmarks,
      @NonNull GeneralTableView tableView, @NonNull AppCompatTextView tvEmpty,
      @NonNull View viewCreateNewBookmark, @NonNull HorizontalScrollView viewTab) {
    this.rootView = rootView;
    this.idFirstEnter = idFirstEnter;
    this.idMainTable = idMainTable;
    this.imageView2 = imageView2;
    this.rgBookmarks = rgBookmarks;
    this.tableView = tableView;
    this.tvEmpty = tvEmpty;
    this.viewCreateNewBookmark = viewCreateNewBookmark;
    this.viewTab = viewTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is the layout root. The addView below does
    // the attaching, and it throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_market_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several are missing, since the first absent one
   * ends the search.
   */
  @NonNull
  public static FragmentMarketTableBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id then names it.
    int id;
    missingId: {
      // id is assigned before each lookup so that it names the failing view after a break.
      id = R.id.idFirstEnter;
      RelativeLayout idFirstEnter = ViewBindings.findChildViewById(rootView, id);
      if (idFirstEnter == null) {
        break missingId;
      }

      id = R.id.idMainTable;
      LinearLayout idMainTable = ViewBindings.findChildViewById(rootView, id);
      if (idMainTable == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rgBookmarks;
      RadioGroup rgBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (rgBookmarks == null) {
        break missingId;
      }

      id = R.id.tableView;
      GeneralTableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewCreateNewBookmark;
      View viewCreateNewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (viewCreateNewBookmark == null) {
        break missingId;
      }

      id = R.id.viewTab;
      HorizontalScrollView viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      // Unlike the login binding, the root cast comes last here. A root that is not a LinearLayout
      // therefore passes all id checks first and only then fails with ClassCastException.
      return new FragmentMarketTableBinding((LinearLayout) rootView, idFirstEnter, idMainTable,
          imageView2, rgBookmarks, tableView, tvEmpty, viewCreateNewBookmark, viewTab);
    }
    // getResourceName gives the package:type/entry form. For example, the message ends in
    // ":id/tvEmpty" if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
