/*
 * Binds the adapter_tableview_row_header_layout layout: a LinearLayout root with a text view and
 * bottom and right dividers. inflate produces the tree and hands it to bind. bind treats the root
 * as rowHeaderContainer and looks up the three children by ID. A holder made by bind exposes the
 * root twice, as rootView and as rowHeaderContainer.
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

public final class AdapterTableviewRowHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: bind fills it with the cast root, so changes made through it are changes
   * to rootView.
   */
  @NonNull
  public final LinearLayout rowHeaderContainer;

  @NonNull
  public final TextView rowHeaderTextview;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerRight;

  public AdapterTableviewRowHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowHeaderContainer, @NonNull TextView rowHeaderTextview,
      @NonNull View viewDividerBottom, @NonNull View viewDividerRight) {
    this.rootView = rootView;
    this.rowHeaderContainer = rowHeaderContainer;
    this.rowHeaderTextview = rowHeaderTextview;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerRight = viewDividerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTableviewRowHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTableviewRowHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_tableview_row_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTableviewRowHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Assigned before `id` is first set; the cast throws a ClassCastException for a
      // non-LinearLayout root. Because it precedes every break, the throw path below still always
      // has an assigned `id`.
      LinearLayout rowHeaderContainer = (LinearLayout) rootView;

      id = R.id.row_header_textview;
      TextView rowHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderTextview == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewDividerRight;
      View viewDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerRight == null) {
        break missingId;
      }

      return new AdapterTableviewRowHeaderLayoutBinding((LinearLayout) rootView, rowHeaderContainer,
          rowHeaderTextview, viewDividerBottom, viewDividerRight);
    }
    // For example, if row_header_textview resolves but viewDividerBottom does not, `id` is
    // R.id.viewDividerBottom here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
