/*
 * Binds the adapter_bookmark_sec row, a top and a bottom text view in a LinearLayout root that is
 * also its container. Both inflate paths end in bind, which takes the container straight from the
 * root and then finds the bottom view before the top one. It builds the holder only if both exist,
 * and a missing one raises a NullPointerException carrying its resource name.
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

public final class AdapterBookmarkSecBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvTop;

  public AdapterBookmarkSecBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull AppCompatTextView tvBottom,
      @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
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
  public static AdapterBookmarkSecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookmarkSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_bookmark_sec, parent, false);
    // Runs only when attachToParent is true, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookmarkSecBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the missing required view.
    int id;
    missingId: {
      // No search is made for the container: its id is on the root, and
      // ViewBindings.findChildViewById looks only below the root.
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

      return new AdapterBookmarkSecBinding((LinearLayout) rootView, idContainer, tvBottom, tvTop);
    }
    // Example: if both text views are absent, only tvBottom is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
