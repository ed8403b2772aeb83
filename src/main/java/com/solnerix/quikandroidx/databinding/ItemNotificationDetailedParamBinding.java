/*
 * Binds the item_notification_detailed_param layout, a LinearLayout pairing a parameter name text
 * with its value text. The inflate overloads create the root and hand it to bind, which finds both
 * text views by id and fails fast if either is absent. Holding the two views in final fields lets
 * a list row set name and value without searching the hierarchy again.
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

public final class ItemNotificationDetailedParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvParamName;

  @NonNull
  public final AppCompatTextView tvParamValue;

  public ItemNotificationDetailedParamBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvParamName, @NonNull AppCompatTextView tvParamValue) {
    this.rootView = rootView;
    this.tvParamName = tvParamName;
    this.tvParamValue = tvParamValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDetailedParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDetailedParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root container-appropriate
    // layout params and leaves attaching to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_detailed_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDetailedParamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Name is resolved before value, so when both are missing the error names tvParamName.
    missingId: {
      id = R.id.tvParamName;
      AppCompatTextView tvParamName = ViewBindings.findChildViewById(rootView, id);
      if (tvParamName == null) {
        break missingId;
      }

      id = R.id.tvParamValue;
      AppCompatTextView tvParamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParamValue == null) {
        break missingId;
      }

      return new ItemNotificationDetailedParamBinding((LinearLayout) rootView, tvParamName,
          tvParamValue);
    }
    // Only reached after a break, so id holds the first id that was not found; getResourceName
    // turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
