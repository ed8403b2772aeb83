/*
 * Inflates adapter_instrument_order and holds its ConstraintLayout root, imageView7,
 * portContainer, tradeInfo and tradeVolume in final fields. inflate builds the tree and passes it
 * to bind. bind looks up three children by ID and takes portContainer from the root itself. It
 * throws with the resource name of the first required view it cannot find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterInstrumentOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout portContainer;

  @NonNull
  public final AppCompatTextView tradeInfo;

  @NonNull
  public final AppCompatTextView tradeVolume;

  public AdapterInstrumentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView7, @NonNull ConstraintLayout portContainer,
      @NonNull AppCompatTextView tradeInfo, @NonNull AppCompatTextView tradeVolume) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.portContainer = portContainer;
    this.tradeInfo = tradeInfo;
    this.tradeVolume = tradeVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstrumentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstrumentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the line below, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.adapter_instrument_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstrumentOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // There is no ID lookup here: the root is cast and reused as portContainer, so this step can
      // never trigger the missing-view exception. A root that is not a ConstraintLayout fails with
      // ClassCastException here, before tradeInfo is checked.
      ConstraintLayout portContainer = (ConstraintLayout) rootView;

      id = R.id.tradeInfo;
      AppCompatTextView tradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tradeInfo == null) {
        break missingId;
      }

      id = R.id.tradeVolume;
      AppCompatTextView tradeVolume = ViewBindings.findChildViewById(rootView, id);
      if (tradeVolume == null) {
        break missingId;
      }

      return new AdapterInstrumentOrderBinding((ConstraintLayout) rootView, imageView7,
          portContainer, tradeInfo, tradeVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
