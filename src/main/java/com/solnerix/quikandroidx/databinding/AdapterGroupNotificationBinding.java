/*
 * Binds the adapter_group_notification layout, a LinearLayout root with an image view and a name
 * text view, to typed fields. inflate inflates the layout and hands the root to bind. bind
 * resolves group_image, then group_name, and fails on the first one that is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterGroupNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView groupImage;

  @NonNull
  public final AppCompatTextView groupName;

  public AdapterGroupNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView groupImage, @NonNull AppCompatTextView groupName) {
    this.rootView = rootView;
    this.groupImage = groupImage;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGroupNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root; the view is added by hand below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_group_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGroupNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_image;
      AppCompatImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new AdapterGroupNotificationBinding((LinearLayout) rootView, groupImage, groupName);
    }
    // Because group_image is checked first, a layout missing both views reports group_image, not
    // group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
