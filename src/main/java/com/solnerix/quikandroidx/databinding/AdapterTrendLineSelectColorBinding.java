/*
 * Gives typed access to the views of the adapter_trend_line_select_color layout: inflate builds
 * the tree and passes it to bind, which finds each required child and either returns a fully
 * populated binding or throws, so no field is ever left null.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTrendLineSelectColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView colorCard;

  @NonNull
  public final ConstraintLayout rootCL;

  @NonNull
  public final ImageView selectedImg;

  public AdapterTrendLineSelectColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView colorCard, @NonNull ConstraintLayout rootCL,
      @NonNull ImageView selectedImg) {
    this.rootView = rootView;
    this.colorCard = colorCard;
    this.rootCL = rootCL;
    this.selectedImg = selectedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTrendLineSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTrendLineSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_trend_line_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTrendLineSelectColorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id here, so a break out of this block leaves the id of the
    // first missing view, which the exception below turns into a resource name.
    missingId: {
      id = R.id.colorCard;
      CardView colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      // Casting the root, not searching for it, means a root of another type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout rootCL = (ConstraintLayout) rootView;

      id = R.id.selectedImg;
      ImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
      if (selectedImg == null) {
        break missingId;
      }

      return new AdapterTrendLineSelectColorBinding((ConstraintLayout) rootView, colorCard, rootCL,
          selectedImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
