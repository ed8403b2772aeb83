/*
 * Binds the settings login row layout, a ConstraintLayout holding an image button, an image view,
 * a title and a subtitle, to typed fields so callers skip repeated view lookups. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind looks up each child by ID
 * in a fixed order and builds the instance only when all four are found; otherwise it throws
 * naming the first ID not found. The fields are final and point into the one view tree given to
 * bind, so each new row view needs its own inflate or bind call.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * A view binding class for the layout {@code R.layout.settings_login_listview_row}.
 */
@SuppressWarnings("all")
public final class SettingsLoginListviewRowBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton settingsListviewImageButton;

  @NonNull
  public final AppCompatImageView settingsListviewImageView;

  @NonNull
  public final AppCompatTextView settingsListviewSubTitle;

  @NonNull
  public final AppCompatTextView settingsListviewTitle;

  /**
   * Stores the given views as they are and checks nothing, so code that calls this directly
   * instead of bind must itself pass views from the same tree.
   */
  public SettingsLoginListviewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton settingsListviewImageButton,
      @NonNull AppCompatImageView settingsListviewImageView,
      @NonNull AppCompatTextView settingsListviewSubTitle,
      @NonNull AppCompatTextView settingsListviewTitle) {
    this.rootView = rootView;
    this.settingsListviewImageButton = settingsListviewImageButton;
    this.settingsListviewImageView = settingsListviewImageView;
    this.settingsListviewSubTitle = settingsListviewSubTitle;
    this.settingsListviewTitle = settingsListviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLoginListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLoginListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching makes inflate return the layout's own root rather
    // than parent, which is the view bind needs, while a non-null parent still supplies layout
    // params; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.settings_login_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLoginListviewRowBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first missing view.
    int id;
    // Lookups run image button, image view, subtitle, title, and id always holds the last ID
    // tried, so a break leaves the missing one in id; for example, with the button and image view
    // present but no subtitle, id stays at settings_listview_subTitle and the title is never
    // searched.
    missingId: {
      id = R.id.settings_listview_imageButton;
      AppCompatImageButton settingsListviewImageButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsListviewImageButton == null) {
        break missingId;
      }

      id = R.id.settings_listview_imageView;
      AppCompatImageView settingsListviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsListviewImageView == null) {
        break missingId;
      }

      id = R.id.settings_listview_subTitle;
      AppCompatTextView settingsListviewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsListviewSubTitle == null) {
        break missingId;
      }

      id = R.id.settings_listview_title;
      AppCompatTextView settingsListviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsListviewTitle == null) {
        break missingId;
      }

      return new SettingsLoginListviewRowBinding((ConstraintLayout) rootView,
          settingsListviewImageButton, settingsListviewImageView, settingsListviewSubTitle,
          settingsListviewTitle);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // name so the message is readable, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
