/*
 * Binds the adapter_tableview_cell_layout layout, whose root is a LinearLayout holding a cell text
 * view and three divider views. inflate creates the tree and delegates to bind, which fetches the
 * four children by ID and builds the holder. bind can also be used on a view inflated elsewhere.
 * The dividers are typed as plain View, so any view class carrying those IDs satisfies the lookup.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTableviewCellLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cellData;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerLeft;

  @NonNull
  public final View viewDividerRight;

  /**
   * Assigns the views without checks; calling this directly skips the existence checks that bind
   * performs.
   */
  public AdapterTableviewCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cellData, @NonNull View viewDividerBottom,
      @NonNull View viewDividerLeft, @NonNull View viewDividerRight) {
    this.rootView = rootView;
    this.cellData = cellData;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerLeft = viewDividerLeft;
    this.viewDividerRight = viewDividerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTableviewCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTableviewCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for the root while attaching stays
    // off. Attaching, when asked for, happens through addView, so the returned binding is the same
    // either way.
    View root = inflater.inflate(R.layout.adapter_tableview_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTableviewCellLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cell_data;
      TextView cellData = ViewBindings.findChildViewById(rootView, id);
      if (cellData == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewDividerLeft;
      View viewDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLeft == null) {
        break missingId;
      }

      id = R.id.viewDividerRight;
      View viewDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerRight == null) {
        break missingId;
      }

      return new AdapterTableviewCellLayoutBinding((LinearLayout) rootView, cellData,
          viewDividerBottom, viewDividerLeft, viewDividerRight);
    }
    // Reached only through a break, when `id` holds the ID whose lookup returned null.
    // getResourceName gives its full name, such as the viewDividerLeft entry when that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
