/*
 * Keeps typed references to the views of the adapter_trade_item layout: an image button and three
 * text views inside a ConstraintLayout root. inflate loads the layout and hands the root to bind.
 * bind checks the four ids in a fixed order: arrowButton, bottomLeftTV, rightCenterTV, topLeftTV.
 * It throws a NullPointerException naming the first one not found and otherwise constructs the
 * binding with all fields set.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTradeItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; the four other fields are its descendants.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton arrowButton;

  @NonNull
  public final AppCompatTextView bottomLeftTV;

  @NonNull
  public final AppCompatTextView rightCenterTV;

  @NonNull
  public final AppCompatTextView topLeftTV;

  /**
   * Stores the views as given without validation; bind is the caller that ensures none is null.
   */
  public AdapterTradeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton arrowButton, @NonNull AppCompatTextView bottomLeftTV,
      @NonNull AppCompatTextView rightCenterTV, @NonNull AppCompatTextView topLeftTV) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.bottomLeftTV = bottomLeftTV;
    this.rightCenterTV = rightCenterTV;
    this.topLeftTV = topLeftTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_trade_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTradeItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.arrowButton;
      AppCompatImageButton arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      // Reached only if arrowButton was found, so a layout lacking both reports arrowButton alone.
      id = R.id.bottomLeftTV;
      AppCompatTextView bottomLeftTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftTV == null) {
        break missingId;
      }

      id = R.id.rightCenterTV;
      AppCompatTextView rightCenterTV = ViewBindings.findChildViewById(rootView, id);
      if (rightCenterTV == null) {
        break missingId;
      }

      id = R.id.topLeftTV;
      AppCompatTextView topLeftTV = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTV == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new AdapterTradeItemBinding((ConstraintLayout) rootView, arrowButton, bottomLeftTV,
          rightCenterTV, topLeftTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
