/*
 * Binds the item_param layout, a LinearLayout row showing a parameter title and its value as two
 * text views. Both inflate overloads pass the new root to bind, which looks up title then value
 * and builds the binding only when both are found. The final fields give list code direct access
 * to the two texts for each row.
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

public final class ItemParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView paramTitle;

  @NonNull
  public final AppCompatTextView paramValue;

  public ItemParamBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView paramTitle,
      @NonNull AppCompatTextView paramValue) {
    this.rootView = rootView;
    this.paramTitle = paramTitle;
    this.paramValue = paramValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params while attaching waits for the check below;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // paramTitle is found before paramValue, so a layout missing both names paramTitle in the
    // error.
    missingId: {
      id = R.id.paramTitle;
      AppCompatTextView paramTitle = ViewBindings.findChildViewById(rootView, id);
      if (paramTitle == null) {
        break missingId;
      }

      id = R.id.paramValue;
      AppCompatTextView paramValue = ViewBindings.findChildViewById(rootView, id);
      if (paramValue == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type makes the cast throw ClassCastException.
      return new ItemParamBinding((LinearLayout) rootView, paramTitle, paramValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
