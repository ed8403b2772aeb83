/*
 * Binds the adapter_tableview_column_header_layout layout: a LinearLayout root with a sort button,
 * a header text view and left and right dividers. inflate builds the tree and passes its root to
 * bind. bind casts the root and looks up four children by ID before building the holder. Unlike
 * the other children, columnHeaderContainer is not looked up; bind fills it with the root itself,
 * so in a binding made by bind, rootView and columnHeaderContainer refer to the same object.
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

public final class AdapterTableviewColumnHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * In bindings created by bind, this is the same view as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout columnHeaderContainer;

  @NonNull
  public final AppCompatImageButton columnHeaderSortImageButton;

  @NonNull
  public final AppCompatTextView columnHeaderTextView;

  @NonNull
  public final View viewDividerLeft;

  @NonNull
  public final View viewDividerRight;

  public AdapterTableviewColumnHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout columnHeaderContainer,
      @NonNull AppCompatImageButton columnHeaderSortImageButton,
      @NonNull AppCompatTextView columnHeaderTextView, @NonNull View viewDividerLeft,
      @NonNull View viewDividerRight) {
    this.rootView = rootView;
    this.columnHeaderContainer = columnHeaderContainer;
    this.columnHeaderSortImageButton = columnHeaderSortImageButton;
    this.columnHeaderTextView = columnHeaderTextView;
    this.viewDividerLeft = viewDividerLeft;
    this.viewDividerRight = viewDividerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTableviewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTableviewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_tableview_column_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTableviewColumnHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The root cast runs before any lookup, so a non-LinearLayout root fails with a
    // ClassCastException before `id` is ever assigned. No break can occur before the first
    // assignment, so the throw below always reads an assigned `id`.
    missingId: {
      LinearLayout columnHeaderContainer = (LinearLayout) rootView;

      id = R.id.column_header_sort_imageButton;
      AppCompatImageButton columnHeaderSortImageButton = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderSortImageButton == null) {
        break missingId;
      }

      id = R.id.column_header_textView;
      AppCompatTextView columnHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderTextView == null) {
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

      // rootView is cast again here, although columnHeaderContainer already holds the same cast
      // reference, so both arguments point at the root.
      return new AdapterTableviewColumnHeaderLayoutBinding((LinearLayout) rootView,
          columnHeaderContainer, columnHeaderSortImageButton, columnHeaderTextView, viewDividerLeft,
          viewDividerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
