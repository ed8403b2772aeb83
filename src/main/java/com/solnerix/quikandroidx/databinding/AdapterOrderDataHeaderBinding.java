/*
 * Turns the order data header layout into one object with typed fields: a LinearLayout root
 * holding an image view and the name and subName text views. Both inflate overloads build the view
 * tree and pass it to bind. bind checks every required child before building the holder, so a
 * finished binding never has a null field.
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

public final class AdapterOrderDataHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageButton;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView subName;

  public AdapterOrderDataHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageButton, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView subName) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.name = name;
    this.subName = subName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the header comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params, while attachment stays
    // manual; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_order_data_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderDataHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Lookups run in the order imageButton, name, subName, and the first miss jumps past the
    // return with id still set to that child's id.
    missingId: {
      id = R.id.imageButton;
      AppCompatImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subName;
      AppCompatTextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast throws ClassCastException if the
      // header root is not a LinearLayout.
      return new AdapterOrderDataHeaderBinding((LinearLayout) rootView, imageButton, name, subName);
    }
    // For example, a missing subName yields a message ending in the full resource name of
    // R.id.subName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
