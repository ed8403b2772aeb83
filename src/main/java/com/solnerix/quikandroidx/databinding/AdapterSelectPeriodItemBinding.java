/*
 * Gives typed access to the views of the adapter_select_period_item layout: a LinearLayout root
 * holding an icon and a caption. inflate creates the view tree and hands it to bind. bind looks up
 * the icon, then the caption, under the root and throws an exception naming the first one that is
 * absent.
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

public final class AdapterSelectPeriodItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCaption;

  public AdapterSelectPeriodItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvCaption) {
    this.rootView = rootView;
    this.idContainer = idContainer;
    this.ivIcon = ivIcon;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through addView below. parent
    // must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_select_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectPeriodItemBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type throws ClassCastException before either child is
    // searched.
    LinearLayout idContainer = (LinearLayout) rootView;

    int id;
    // When ivIcon is missing, the break skips the caption lookup, and id still holds R.id.ivIcon
    // for the resource name in the exception.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      return new AdapterSelectPeriodItemBinding((LinearLayout) rootView, idContainer, ivIcon,
          tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
