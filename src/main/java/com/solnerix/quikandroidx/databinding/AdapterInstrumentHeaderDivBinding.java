/*
 * Inflates adapter_instrument_header_div and holds its ConstraintLayout root plus an image button,
 * an image view and a text view in final fields. inflate creates the tree and hands it to bind.
 * bind looks the three children up by ID in a fixed order, casts the root, and builds the holder
 * only when all three are found.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterInstrumentHeaderDivBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnSettings;

  @NonNull
  public final AppCompatImageView groupImage;

  @NonNull
  public final AppCompatTextView groupName;

  public AdapterInstrumentHeaderDivBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnSettings, @NonNull AppCompatImageView groupImage,
      @NonNull AppCompatTextView groupName) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.groupImage = groupImage;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstrumentHeaderDivBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstrumentHeaderDivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. With attach false the inflater returns the new
    // root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.adapter_instrument_header_div, parent, false);
    if (attachToParent) {
      // Runs only on explicit request, so parent must be non-null here. The one-argument inflate
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstrumentHeaderDivBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID before its lookup, so after a break id holds the first missing view.
    // With both group_image and group_name absent, the message names group_image.
    missingId: {
      id = R.id.btnSettings;
      AppCompatImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.group_image;
      AppCompatImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new AdapterInstrumentHeaderDivBinding((ConstraintLayout) rootView, btnSettings,
          groupImage, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
