/*
 * Wraps the include_add layout, a LinearLayout with one image child, so callers reach that child
 * as addTolist. Inflation goes through bind, which throws a NullPointerException naming the id
 * when the child is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class IncludeAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addTolist;

  public IncludeAddBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView addTolist) {
    this.rootView = rootView;
    this.addTolist = addTolist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching, when asked
    // for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.addTolist;
      AppCompatImageView addTolist = ViewBindings.findChildViewById(rootView, id);
      if (addTolist == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new IncludeAddBinding((LinearLayout) rootView, addTolist);
    }
    // Reached only when addTolist was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
