/*
 * Gives typed access to the adapter_bookmark row's edit icon and caption, with the LinearLayout
 * root exposed both as rootView and as idContainer. The inflate methods inflate the layout and
 * delegate to bind. bind verifies both children before building the holder and otherwise throws a
 * NullPointerException naming the absent view.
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

public final class AdapterBookmarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView tvCaption;

  public AdapterBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatTextView tvCaption) {
    this.rootView = rootView;
    this.idContainer = idContainer;
    this.ivEdit = ivEdit;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookmarkBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the missing required view.
    int id;
    missingId: {
      // The root stands in for the container because the container id is on the root, which a
      // child search would never return. The cast also rejects a root that is not a LinearLayout.
      LinearLayout idContainer = (LinearLayout) rootView;

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      return new AdapterBookmarkBinding((LinearLayout) rootView, idContainer, ivEdit, tvCaption);
    }
    // Example: a row without ivEdit fails with a name ending in :id/ivEdit, and tvCaption is not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
