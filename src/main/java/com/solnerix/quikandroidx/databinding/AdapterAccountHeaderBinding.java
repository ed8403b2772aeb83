/*
 * Binds a header layout whose only view is its root AppCompatTextView, so no child lookup is ever
 * done. inflate creates the text view and passes it to bind, which checks it for null and returns
 * a binding in which rootView and idHeader refer to the same object.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class AdapterAccountHeaderBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView idHeader;

  public AdapterAccountHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView idHeader) {
    this.rootView = rootView;
    this.idHeader = idHeader;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountHeaderBinding bind(@NonNull View rootView) {
    // Explicit null check because the root is used directly rather than searched for, so there is
    // no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout's root is not an AppCompatTextView.
    AppCompatTextView  idHeader = (AppCompatTextView) rootView;

    return new AdapterAccountHeaderBinding((AppCompatTextView) rootView, idHeader);
  }
}
