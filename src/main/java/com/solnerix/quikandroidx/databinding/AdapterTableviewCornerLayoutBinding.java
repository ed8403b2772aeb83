/*
 * Binds the adapter_tableview_corner_layout layout, a LinearLayout root holding a sort button, a
 * text view and a right divider. Both inflate overloads end in bind, which resolves the three
 * children by ID and returns a holder with the root and those views. A missing child ends the call
 * with a NullPointerException that names it, so callers never receive a binding with absent views.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTableviewCornerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from R.id.row_header_sort_image_button. Unlike the cell and row-header bindings, this
   * layout has no left or bottom divider field.
   */
  @NonNull
  public final AppCompatImageButton rowHeaderSortImageButton;

  @NonNull
  public final AppCompatTextView rowHeaderTextView;

  @NonNull
  public final View viewDividerRight;

  public AdapterTableviewCornerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton rowHeaderSortImageButton,
      @NonNull AppCompatTextView rowHeaderTextView, @NonNull View viewDividerRight) {
    this.rootView = rootView;
    this.rowHeaderSortImageButton = rowHeaderSortImageButton;
    this.rowHeaderTextView = rowHeaderTextView;
    this.viewDividerRight = viewDividerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTableviewCornerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTableviewCornerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_tableview_corner_layout, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, since only
    // the inflate call above accepts a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTableviewCornerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.row_header_sort_image_button;
      AppCompatImageButton rowHeaderSortImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderSortImageButton == null) {
        break missingId;
      }

      id = R.id.row_header_text_view;
      AppCompatTextView rowHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderTextView == null) {
        break missingId;
      }

      id = R.id.viewDividerRight;
      View viewDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerRight == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast can still fail if the
      // layout's root is not a LinearLayout.
      return new AdapterTableviewCornerLayoutBinding((LinearLayout) rootView,
          rowHeaderSortImageButton, rowHeaderTextView, viewDividerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
