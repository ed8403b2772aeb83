/*
 * Binds the adapter_order_stop_item layout, a ConstraintLayout whose fields match
 * AdapterOrderItemBinding plus one extra AppCompatTextView, centerLeftTV. The inflate overloads
 * create the tree and pass it to bind. bind checks seven children by ID, one after another, and
 * builds the instance only after all of them are found. Because each field is final and bind fails
 * on the first absent child, a binding returned by bind references all seven child views.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterOrderStopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton arrowButton;

  @NonNull
  public final AppCompatTextView bottomLeftTV;

  @NonNull
  public final AppCompatTextView bottomRightTV;

  /**
   * The only field with no counterpart in AdapterOrderItemBinding; it is looked up fourth, between
   * bottomRightTV and orderItemBarrier.
   */
  @NonNull
  public final AppCompatTextView centerLeftTV;

  @NonNull
  public final Barrier orderItemBarrier;

  @NonNull
  public final AppCompatTextView topLeftTV;

  @NonNull
  public final AppCompatTextView topRightTV;

  public AdapterOrderStopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton arrowButton, @NonNull AppCompatTextView bottomLeftTV,
      @NonNull AppCompatTextView bottomRightTV, @NonNull AppCompatTextView centerLeftTV,
      @NonNull Barrier orderItemBarrier, @NonNull AppCompatTextView topLeftTV,
      @NonNull AppCompatTextView topRightTV) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.bottomLeftTV = bottomLeftTV;
    this.bottomRightTV = bottomRightTV;
    this.centerLeftTV = centerLeftTV;
    this.orderItemBarrier = orderItemBarrier;
    this.topLeftTV = topLeftTV;
    this.topRightTV = topRightTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_stop_item, parent, false);
    // When true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderStopItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block acts as a single exit for every failed lookup: each break jumps past the
    // return to the exception code, with id still set to the view just searched.
    missingId: {
      id = R.id.arrowButton;
      AppCompatImageButton arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.bottomLeftTV;
      AppCompatTextView bottomLeftTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftTV == null) {
        break missingId;
      }

      id = R.id.bottomRightTV;
      AppCompatTextView bottomRightTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightTV == null) {
        break missingId;
      }

      // If bottomRightTV is present but this view is not, the exception names centerLeftTV and the
      // three later lookups never run.
      id = R.id.centerLeftTV;
      AppCompatTextView centerLeftTV = ViewBindings.findChildViewById(rootView, id);
      if (centerLeftTV == null) {
        break missingId;
      }

      id = R.id.orderItemBarrier;
      Barrier orderItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (orderItemBarrier == null) {
        break missingId;
      }

      id = R.id.topLeftTV;
      AppCompatTextView topLeftTV = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTV == null) {
        break missingId;
      }

      id = R.id.topRightTV;
      AppCompatTextView topRightTV = ViewBindings.findChildViewById(rootView, id);
      if (topRightTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new AdapterOrderStopItemBinding((ConstraintLayout) rootView, arrowButton, bottomLeftTV,
          bottomRightTV, centerLeftTV, orderItemBarrier, topLeftTV, topRightTV);
    }
    // Converts the stored numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
