/*
 * Inflates adapter_nav_list and holds its LinearLayout root with an image view, two text views and
 * a plain View in final fields. inflate builds the tree and bind wraps it. bind looks up
 * nav_icons, nav_name, nav_separator and red_circle in that order and throws with the name of the
 * first one not found.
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

public final class AdapterNavListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView navIcons;

  @NonNull
  public final AppCompatTextView navName;

  /**
   * Typed as plain View, so any view class under nav_separator satisfies the lookup.
   */
  @NonNull
  public final View navSeparator;

  @NonNull
  public final AppCompatTextView redCircle;

  public AdapterNavListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView navIcons, @NonNull AppCompatTextView navName,
      @NonNull View navSeparator, @NonNull AppCompatTextView redCircle) {
    this.rootView = rootView;
    this.navIcons = navIcons;
    this.navName = navName;
    this.navSeparator = navSeparator;
    this.redCircle = redCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params while attach stays false, so the inflater returns the
    // root that bind needs.
    View root = inflater.inflate(R.layout.adapter_nav_list, parent, false);
    if (attachToParent) {
      // Runs only on request, and with a null parent this call throws. The one-argument inflate
      // never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNavListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nav_icons;
      AppCompatImageView navIcons = ViewBindings.findChildViewById(rootView, id);
      if (navIcons == null) {
        break missingId;
      }

      id = R.id.nav_name;
      AppCompatTextView navName = ViewBindings.findChildViewById(rootView, id);
      if (navName == null) {
        break missingId;
      }

      id = R.id.nav_separator;
      View navSeparator = ViewBindings.findChildViewById(rootView, id);
      if (navSeparator == null) {
        break missingId;
      }

      // This is the last lookup; a missing red_circle is reported only after the three earlier
      // views were found.
      id = R.id.red_circle;
      AppCompatTextView redCircle = ViewBindings.findChildViewById(rootView, id);
      if (redCircle == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up only once every child is present.
      return new AdapterNavListBinding((LinearLayout) rootView, navIcons, navName, navSeparator,
          redCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
