/*
 * Binds the menu_notification_icon layout, a RelativeLayout holding a count text and an icon
 * image. Either inflate method produces the root and passes it to bind. bind searches for
 * notification_count and then notifity_icon. It builds the holder only if both exist, and
 * otherwise throws with the name of the first missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class MenuNotificationIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView notificationCount;

  /**
   * The field name follows the layout id notifity_icon, which bind looks up.
   */
  @NonNull
  public final AppCompatImageView notifityIcon;

  public MenuNotificationIconBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView notificationCount, @NonNull AppCompatImageView notifityIcon) {
    this.rootView = rootView;
    this.notificationCount = notificationCount;
    this.notifityIcon = notifityIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNotificationIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNotificationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not done by the inflater but by the addView below, which throws
    // NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.menu_notification_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNotificationIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If notification_count is present but notifity_icon is not, the second break fires with id
    // equal to R.id.notifity_icon. The message then ends in id/notifity_icon.
    missingId: {
      id = R.id.notification_count;
      AppCompatTextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.notifity_icon;
      AppCompatImageView notifityIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifityIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed; any other root type
      // throws ClassCastException.
      return new MenuNotificationIconBinding((RelativeLayout) rootView, notificationCount,
          notifityIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
