/*
 * Binds the market toolbar layout, a ConstraintLayout containing an add button, two image views, a
 * nested LinearLayout and a text view, to typed fields. Both inflate overloads inflate detached
 * and pass the root to bind. bind looks up the five children by ID in a fixed order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing ID, and later IDs are not searched.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * A view binding class for the layout {@code R.layout.toolbar_market}.
 */
@SuppressWarnings("all")
public final class ToolbarMarketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton addCurTab;

  @NonNull
  public final AppCompatImageView idEdit;

  @NonNull
  public final AppCompatImageView idParam;

  /**
   * A LinearLayout found by ID inside the root, not the root itself, which is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView textView;

  public ToolbarMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton addCurTab, @NonNull AppCompatImageView idEdit,
      @NonNull AppCompatImageView idParam, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.addCurTab = addCurTab;
    this.idEdit = idEdit;
    this.idParam = idParam;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind needs, even when the view is then
    // attached; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.toolbar_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMarketBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first missing view.
    int id;
    // Lookup order is addCurTab, idEdit, idParam, linearLayout, textView, and id always holds the
    // ID being tried; for example, if the first three are found but linearLayout is not, the break
    // leaves id at linearLayout and textView is never looked up.
    missingId: {
      id = R.id.addCurTab;
      AppCompatImageButton addCurTab = ViewBindings.findChildViewById(rootView, id);
      if (addCurTab == null) {
        break missingId;
      }

      id = R.id.idEdit;
      AppCompatImageView idEdit = ViewBindings.findChildViewById(rootView, id);
      if (idEdit == null) {
        break missingId;
      }

      id = R.id.idParam;
      AppCompatImageView idParam = ViewBindings.findChildViewById(rootView, id);
      if (idParam == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // ViewBindings.findChildViewById returns the found view typed to the variable, so a view
      // with this ID that is not a LinearLayout fails with ClassCastException rather than breaking
      // out.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ToolbarMarketBinding((ConstraintLayout) rootView, addCurTab, idEdit, idParam,
          linearLayout, textView);
    }
    // getResourceName gives the package:type/entry name of the missing ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
