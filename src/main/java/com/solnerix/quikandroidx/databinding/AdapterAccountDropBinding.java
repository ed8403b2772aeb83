/*
 * Binds a drop-down item row made of a text view and a check image inside a LinearLayout. inflate
 * builds the row and delegates to bind, which finds both children, casts the root and builds the
 * binding, or throws a NullPointerException naming the first missing child.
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

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class AdapterAccountDropBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dropItem;

  @NonNull
  public final AppCompatImageView dropItemCheck;

  public AdapterAccountDropBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dropItem, @NonNull AppCompatImageView dropItemCheck) {
    this.rootView = rootView;
    this.dropItem = dropItem;
    this.dropItemCheck = dropItemCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers that attach must pass a
   * parent.
   */
  @NonNull
  public static AdapterAccountDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountDropBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      AppCompatTextView dropItem = ViewBindings.findChildViewById(rootView, R.id.dropItem);
      if (dropItem == null) {
        id = R.id.dropItem;
        break missingId;
      }

      // Only checked once dropItem was found; if both were missing, the message would name
      // dropItem.
      AppCompatImageView dropItemCheck = ViewBindings.findChildViewById(rootView, R.id.dropItemCheck);
      if (dropItemCheck == null) {
        id = R.id.dropItemCheck;
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; getRoot returns that same typed
      // reference.
      return new AdapterAccountDropBinding((LinearLayout) rootView, dropItem, dropItemCheck);
    }
    // Runs only after a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
