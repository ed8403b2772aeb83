/*
 * Turns the notification settings bottom sheet row into one object: a LinearLayout root and a
 * MaterialSwitch found inside it. Both inflate overloads build the view tree and pass it to bind.
 * Unlike the other fields, idContainer is not looked up by id; it is the root view itself.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class AdapterNotificationSettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final MaterialSwitch msCheck;

  public AdapterNotificationSettingsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull MaterialSwitch msCheck) {
    this.rootView = rootView;
    this.idContainer = idContainer;
    this.msCheck = msCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotificationSettingsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotificationSettingsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; attachToParent set to true needs a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.adapter_notification_settings_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotificationSettingsBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      // idContainer is the root cast to LinearLayout, so rootView and idContainer always refer to
      // the same object, and a root of another type throws ClassCastException before any lookup.
      LinearLayout idContainer = (LinearLayout) rootView;

      // msCheck is the only child searched for, so whenever the code after the block runs, id
      // equals R.id.msCheck.
      id = R.id.msCheck;
      MaterialSwitch msCheck = ViewBindings.findChildViewById(rootView, id);
      if (msCheck == null) {
        break missingId;
      }

      return new AdapterNotificationSettingsBottomSheetBinding((LinearLayout) rootView, idContainer,
          msCheck);
    }
    // Builds the message from the switch's full resource name, for example ending in id/msCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
