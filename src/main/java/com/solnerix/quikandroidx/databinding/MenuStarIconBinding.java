/*
 * Binds the menu_star_icon layout, a RelativeLayout root with a count text and a star image. The
 * inflate methods delegate to bind. bind checks star_count first and star_icon second, and throws,
 * naming the first one it cannot find. The holder keeps the three views in final fields for
 * callers to read.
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

public final class MenuStarIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView starCount;

  @NonNull
  public final AppCompatImageView starIcon;

  public MenuStarIconBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView starCount, @NonNull AppCompatImageView starIcon) {
    this.rootView = rootView;
    this.starCount = starCount;
    this.starIcon = starIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuStarIconBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned is not attached and carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuStarIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below performs the attachment; parent has to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.menu_star_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuStarIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A missing star_count ends the block with id equal to R.id.star_count before star_icon is
    // searched. A missing star_icon leaves id equal to R.id.star_icon.
    missingId: {
      id = R.id.star_count;
      AppCompatTextView starCount = ViewBindings.findChildViewById(rootView, id);
      if (starCount == null) {
        break missingId;
      }

      id = R.id.star_icon;
      AppCompatImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new MenuStarIconBinding((RelativeLayout) rootView, starCount, starIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
