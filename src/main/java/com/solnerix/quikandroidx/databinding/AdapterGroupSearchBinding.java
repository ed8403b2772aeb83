/*
 * Binds the adapter_group_search layout, a LinearLayout root holding one title text view, to a
 * typed field. inflate feeds its root into bind, which looks up idGroupTitle and throws if it is
 * absent.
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

public final class AdapterGroupSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView idGroupTitle;

  public AdapterGroupSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView idGroupTitle) {
    this.rootView = rootView;
    this.idGroupTitle = idGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root takes the parent's layout params; a null parent with
    // attachToParent true makes the addView below throw.
    View root = inflater.inflate(R.layout.adapter_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGroupSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.idGroupTitle;
      AppCompatTextView idGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (idGroupTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new AdapterGroupSearchBinding((LinearLayout) rootView, idGroupTitle);
    }
    // With a single required view, id here is always idGroupTitle, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
