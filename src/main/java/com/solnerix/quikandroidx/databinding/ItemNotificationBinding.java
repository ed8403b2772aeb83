/*
 * Wraps the item_notification layout, a LinearLayout holding four text views arranged by name as
 * top-left, top-right, bottom-left and bottom-right values. Callers either inflate a new row or
 * hand an existing root to bind; both paths resolve all four views by id before any instance
 * exists. A binding is therefore never partly filled, and its final fields can be read without
 * null checks.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNotificationBottomLeftValue;

  @NonNull
  public final AppCompatTextView tvNotificationBottomRightValue;

  @NonNull
  public final AppCompatTextView tvNotificationTopLeftValue;

  @NonNull
  public final AppCompatTextView tvNotificationTopRightValue;

  public ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNotificationBottomLeftValue,
      @NonNull AppCompatTextView tvNotificationBottomRightValue,
      @NonNull AppCompatTextView tvNotificationTopLeftValue,
      @NonNull AppCompatTextView tvNotificationTopRightValue) {
    this.rootView = rootView;
    this.tvNotificationBottomLeftValue = tvNotificationBottomLeftValue;
    this.tvNotificationBottomRightValue = tvNotificationBottomRightValue;
    this.tvNotificationTopLeftValue = tvNotificationTopLeftValue;
    this.tvNotificationTopRightValue = tvNotificationTopRightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for a root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params matching that
    // container, and the addView below attaches it only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The ids are resolved bottom-left, bottom-right, top-left, top-right, not in screen order;
    // this order decides which id the error names when more than one view is missing.
    missingId: {
      id = R.id.tvNotificationBottomLeftValue;
      AppCompatTextView tvNotificationBottomLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBottomLeftValue == null) {
        break missingId;
      }

      id = R.id.tvNotificationBottomRightValue;
      AppCompatTextView tvNotificationBottomRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBottomRightValue == null) {
        break missingId;
      }

      id = R.id.tvNotificationTopLeftValue;
      AppCompatTextView tvNotificationTopLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTopLeftValue == null) {
        break missingId;
      }

      id = R.id.tvNotificationTopRightValue;
      AppCompatTextView tvNotificationTopRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTopRightValue == null) {
        break missingId;
      }

      // Casting assumes the inflated layout root is a LinearLayout; a different root type would
      // throw ClassCastException here.
      return new ItemNotificationBinding((LinearLayout) rootView, tvNotificationBottomLeftValue,
          tvNotificationBottomRightValue, tvNotificationTopLeftValue, tvNotificationTopRightValue);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example ending in id/tvNotificationTopLeftValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
