/*
 * Gives typed access to the views of the adapter_add_bookmark_param row: a checkbox, two text
 * views and the LinearLayout root, which also serves as the container. Both inflate methods end in
 * bind, and bind can also be called on a row inflated elsewhere. bind looks up each required child
 * by id in a fixed order and builds the holder only when all are found. Otherwise it throws,
 * naming the first id that was absent.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class AdapterAddBookmarkParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox chbChecked;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvTop;

  public AdapterAddBookmarkParamBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox chbChecked, @NonNull LinearLayout idContainer,
      @NonNull AppCompatTextView tvBottom, @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.chbChecked = chbChecked;
    this.idContainer = idContainer;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddBookmarkParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddBookmarkParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it. Attaching is
    // left to the branch below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.adapter_add_bookmark_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddBookmarkParamBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the missing required view.
    int id;
    missingId: {
      id = R.id.chbChecked;
      MaterialCheckBox chbChecked = ViewBindings.findChildViewById(rootView, id);
      if (chbChecked == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself.
      // ViewBindings.findChildViewById searches only beneath the root, so it would never match the
      // root's own id.
      LinearLayout idContainer = (LinearLayout) rootView;

      id = R.id.tvBottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvTop;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new AdapterAddBookmarkParamBinding((LinearLayout) rootView, chbChecked, idContainer,
          tvBottom, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
