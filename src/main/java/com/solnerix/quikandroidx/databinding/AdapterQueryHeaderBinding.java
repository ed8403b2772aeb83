/*
 * Holds direct references to the adapter_query_header layout: a LinearLayout root with one text
 * view, idTitleOrder. inflate builds the layout and passes the root to bind, and bind can also
 * wrap an existing view. If the text view is absent, bind throws a NullPointerException naming its
 * id.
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

public final class AdapterQueryHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView idTitleOrder;

  /**
   * Stores the references without checks; bind is the path that finds them first.
   */
  public AdapterQueryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView idTitleOrder) {
    this.rootView = rootView;
    this.idTitleOrder = idTitleOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQueryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQueryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only gives layout params. With
    // attachToParent true, addView attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_query_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQueryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.idTitleOrder;
      AppCompatTextView idTitleOrder = ViewBindings.findChildViewById(rootView, id);
      if (idTitleOrder == null) {
        break missingId;
      }

      // The root must be a LinearLayout, not the ConstraintLayout used by the other bindings. Any
      // other root type throws ClassCastException here.
      return new AdapterQueryHeaderBinding((LinearLayout) rootView, idTitleOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
