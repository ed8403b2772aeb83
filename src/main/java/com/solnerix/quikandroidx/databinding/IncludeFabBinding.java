/*
 * Gives typed access to the floating action buttons of the include_fab layout and to the container
 * that holds them. inflate builds the tree without attaching it during inflation, optionally adds
 * it to the parent, then calls bind. bind finds the five buttons by id and reuses the root itself
 * as fabContainer, so rootView and fabContainer are one LinearLayout. If any button id is absent,
 * bind throws a NullPointerException naming that id instead of returning a partial binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class IncludeFabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final FloatingActionButton fab4;

  @NonNull
  public final LinearLayout fabContainer;

  @NonNull
  public final FloatingActionButton fabclose;

  public IncludeFabBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fab1,
      @NonNull FloatingActionButton fab2, @NonNull FloatingActionButton fab3,
      @NonNull FloatingActionButton fab4, @NonNull LinearLayout fabContainer,
      @NonNull FloatingActionButton fabclose) {
    this.rootView = rootView;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.fab4 = fab4;
    this.fabContainer = fabContainer;
    this.fabclose = fabclose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout root; attaching is done separately below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Each null result breaks out to the error path with id set to the failing id; only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.fab1;
      FloatingActionButton fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab3;
      FloatingActionButton fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.fab4;
      FloatingActionButton fab4 = ViewBindings.findChildViewById(rootView, id);
      if (fab4 == null) {
        break missingId;
      }

      // Not looked up: the container is the root view itself, cast to LinearLayout.
      // findChildViewById searches only the views under the root, so a lookup by the root's own id
      // would find nothing.
      LinearLayout fabContainer = (LinearLayout) rootView;

      id = R.id.fabclose;
      FloatingActionButton fabclose = ViewBindings.findChildViewById(rootView, id);
      if (fabclose == null) {
        break missingId;
      }

      // rootView and fabContainer are passed as the same object, so changes through either field
      // affect one view.
      return new IncludeFabBinding((LinearLayout) rootView, fab1, fab2, fab3, fab4, fabContainer,
          fabclose);
    }
    // Only reached via break; the resource name gives a readable id in the message, such as one
    // ending in id/fabclose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
