/*
 * Binds the item_notification_header layout, whose root is a ConstraintLayout holding an image and
 * a text view, unlike the LinearLayout rows beside it. Both inflate overloads hand the root to
 * bind, which resolves the image and then the text view and builds the binding only when both
 * exist. getRoot returns the ConstraintLayout type, so callers can use its constraint-specific API
 * without a cast.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class ItemNotificationHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNotificationHeader;

  @NonNull
  public final AppCompatTextView tvNotificationHeader;

  public ItemNotificationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNotificationHeader,
      @NonNull AppCompatTextView tvNotificationHeader) {
    this.rootView = rootView;
    this.ivNotificationHeader = ivNotificationHeader;
    this.tvNotificationHeader = tvNotificationHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the given parent while attaching happens separately, only
    // for attachToParent true and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The image is looked up before the text, so a header missing both reports
    // ivNotificationHeader.
    missingId: {
      id = R.id.ivNotificationHeader;
      AppCompatImageView ivNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationHeader == null) {
        break missingId;
      }

      id = R.id.tvNotificationHeader;
      AppCompatTextView tvNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHeader == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root; a LinearLayout or other root would throw
      // ClassCastException.
      return new ItemNotificationHeaderBinding((ConstraintLayout) rootView, ivNotificationHeader,
          tvNotificationHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
