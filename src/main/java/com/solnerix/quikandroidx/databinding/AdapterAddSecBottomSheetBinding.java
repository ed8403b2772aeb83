/*
 * Wraps the adapter_add_sec_bottom_sheet row, an icon beside a caption inside a LinearLayout root
 * that also acts as the container. Callers inflate through either inflate method or pass an
 * existing view to bind, and in both cases bind is the only place the holder is built. bind
 * requires both the icon and the caption and throws on the first one not found.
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

public final class AdapterAddSecBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCaption;

  public AdapterAddSecBottomSheetBinding(@NonNull LinearLayout rootView,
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
  public static AdapterAddSecBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddSecBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_add_sec_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddSecBottomSheetBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the missing required view.
    int id;
    missingId: {
      // This cast runs before id is set, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view error. The root is used directly because a child search
      // cannot find the root's own id.
      LinearLayout idContainer = (LinearLayout) rootView;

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

      return new AdapterAddSecBottomSheetBinding((LinearLayout) rootView, idContainer, ivIcon,
          tvCaption);
    }
    // Here id is R.id.ivIcon or R.id.tvCaption, whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
