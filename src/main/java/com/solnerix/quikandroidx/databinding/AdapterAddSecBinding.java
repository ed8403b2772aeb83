/*
 * Binds the adapter_add_sec row: a more button, an edit icon and four text views for top, middle,
 * bottom and date values, inside a LinearLayout root that doubles as the container. inflate
 * produces the row and hands it to bind, and bind checks all six children in a fixed order before
 * creating the holder. If any child is absent it throws a NullPointerException naming that child's
 * resource. A layout edit that drops or renames one of these ids therefore fails at bind time
 * rather than later.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterAddSecBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView tvBottomValue;

  @NonNull
  public final AppCompatTextView tvDateValue;

  @NonNull
  public final AppCompatTextView tvMiddleValue;

  @NonNull
  public final AppCompatTextView tvTopValue;

  public AdapterAddSecBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton ibMore, @NonNull LinearLayout idContainer,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatTextView tvBottomValue,
      @NonNull AppCompatTextView tvDateValue, @NonNull AppCompatTextView tvMiddleValue,
      @NonNull AppCompatTextView tvTopValue) {
    this.rootView = rootView;
    this.ibMore = ibMore;
    this.idContainer = idContainer;
    this.ivEdit = ivEdit;
    this.tvBottomValue = tvBottomValue;
    this.tvDateValue = tvDateValue;
    this.tvMiddleValue = tvMiddleValue;
    this.tvTopValue = tvTopValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddSecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the returned root is the inflated row itself rather than the
    // parent. With attachToParent true, the row is added to parent before binding.
    View root = inflater.inflate(R.layout.adapter_add_sec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddSecBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the missing required view.
    int id;
    missingId: {
      id = R.id.ibMore;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      // Taken from the root without a lookup because the container id sits on the root, and
      // ViewBindings.findChildViewById only searches the root's descendants.
      LinearLayout idContainer = (LinearLayout) rootView;

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvBottomValue;
      AppCompatTextView tvBottomValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomValue == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      AppCompatTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvMiddleValue;
      AppCompatTextView tvMiddleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleValue == null) {
        break missingId;
      }

      id = R.id.tvTopValue;
      AppCompatTextView tvTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      // Both rootView and idContainer end up as the same LinearLayout object.
      return new AdapterAddSecBinding((LinearLayout) rootView, ibMore, idContainer, ivEdit,
          tvBottomValue, tvDateValue, tvMiddleValue, tvTopValue);
    }
    // Example: with ivEdit absent, ibMore is found and id is left at R.id.ivEdit, so the four text
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
