/*
 * Holds the views of the adapter_alert_order row: a nested container, an icon and a title, all
 * under a LinearLayout root. Inflation goes through inflate, which passes the row to bind. bind
 * finds the three children in order and only then creates the holder, throwing on the first id it
 * cannot find.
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

public final class AdapterAlertOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView idIcons;

  @NonNull
  public final AppCompatTextView idTitle;

  public AdapterAlertOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatImageView idIcons,
      @NonNull AppCompatTextView idTitle) {
    this.rootView = rootView;
    this.container = container;
    this.idIcons = idIcons;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlertOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlertOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the row,
    // and adding it to the parent, if requested, happens next.
    View root = inflater.inflate(R.layout.adapter_alert_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlertOrderBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the missing required view.
    int id;
    missingId: {
      // Unlike a root that serves as the container, this container is a separate child with its
      // own id. It is therefore searched like the other views and can be reported missing.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.idIcons;
      AppCompatImageView idIcons = ViewBindings.findChildViewById(rootView, id);
      if (idIcons == null) {
        break missingId;
      }

      id = R.id.idTitle;
      AppCompatTextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      return new AdapterAlertOrderBinding((LinearLayout) rootView, container, idIcons, idTitle);
    }
    // Example: if idIcons is absent, the lookup stops there and the message names that id, so
    // idTitle is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
