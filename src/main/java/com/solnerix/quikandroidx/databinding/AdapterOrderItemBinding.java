/*
 * Collects the views of the adapter_order_item layout into final fields: a ConstraintLayout root,
 * an AppCompatImageButton, four AppCompatTextViews and a Barrier. Either inflate overload builds
 * the tree and calls bind, which looks up the six children by ID in declaration order. It
 * constructs the binding only when all six are found. A missing child ends the lookups at once and
 * produces a NullPointerException naming its resource, so callers get either a full binding or
 * none.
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

public final class AdapterOrderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton arrowButton;

  @NonNull
  public final AppCompatTextView bottomLeftTV;

  @NonNull
  public final AppCompatTextView bottomRightTV;

  /**
   * A ConstraintLayout helper view; it is found and required just like the text views, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier orderItemBarrier;

  @NonNull
  public final AppCompatTextView topLeftTV;

  @NonNull
  public final AppCompatTextView topRightTV;

  public AdapterOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton arrowButton, @NonNull AppCompatTextView bottomLeftTV,
      @NonNull AppCompatTextView bottomRightTV, @NonNull Barrier orderItemBarrier,
      @NonNull AppCompatTextView topLeftTV, @NonNull AppCompatTextView topRightTV) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.bottomLeftTV = bottomLeftTV;
    this.bottomRightTV = bottomRightTV;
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
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters for that parent
    // while keeping it detached.
    View root = inflater.inflate(R.layout.adapter_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the current view, so the message after
      // the block names the first one missing, for example orderItemBarrier if the first three
      // exist and it does not.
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

      return new AdapterOrderItemBinding((ConstraintLayout) rootView, arrowButton, bottomLeftTV,
          bottomRightTV, orderItemBarrier, topLeftTV, topRightTV);
    }
    // Only breaks reach here, and each follows an assignment to id, which is why Java accepts
    // reading id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
