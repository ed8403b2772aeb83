/*
 * Turns the notification list row layout into one object with typed fields: a ConstraintLayout
 * root and five text views for info, section name, status, stop info and time. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves every child by id before
 * building the holder, so a caller gets either a binding whose fields are all non-null or a
 * NullPointerException naming the first missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView secName;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView stopInfo;

  @NonNull
  public final AppCompatTextView time;

  public AdapterNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView info, @NonNull AppCompatTextView secName,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView stopInfo,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.info = info;
    this.secName = secName;
    this.status = status;
    this.stopInfo = stopInfo;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attaching, so the row is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call and done by hand afterward, so
    // attachToParent must only be true when parent is non-null.
    View root = inflater.inflate(R.layout.adapter_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotificationBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Lookups run in the order info, secName, status, stop_info, time; note that the stopInfo
    // field comes from the id stop_info, not stopInfo.
    missingId: {
      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.secName;
      AppCompatTextView secName = ViewBindings.findChildViewById(rootView, id);
      if (secName == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stop_info;
      AppCompatTextView stopInfo = ViewBindings.findChildViewById(rootView, id);
      if (stopInfo == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new AdapterNotificationBinding((ConstraintLayout) rootView, info, secName, status,
          stopInfo, time);
    }
    // id keeps the id of the failed lookup, so if status and time were both absent, only status
    // would be reported, because the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
