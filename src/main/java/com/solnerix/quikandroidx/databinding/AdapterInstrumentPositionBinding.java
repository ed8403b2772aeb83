/*
 * Inflates adapter_instrument_position and holds its ConstraintLayout root with a Barrier,
 * depoLimitPanel, imageView7 and four text views in final fields. inflate builds the tree and
 * passes it to bind. bind resolves barrier, imageView7, positionChange, positionClientCode,
 * positionInfo and positionSecValue by ID in that order and stops at the first one absent.
 * depoLimitPanel is not looked up; it is the root itself.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterInstrumentPositionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against the edges of other views. It is
   * bound here like any child and must exist.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout depoLimitPanel;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final AppCompatTextView positionChange;

  @NonNull
  public final AppCompatTextView positionClientCode;

  @NonNull
  public final AppCompatTextView positionInfo;

  @NonNull
  public final AppCompatTextView positionSecValue;

  public AdapterInstrumentPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout depoLimitPanel,
      @NonNull ImageView imageView7, @NonNull AppCompatTextView positionChange,
      @NonNull AppCompatTextView positionClientCode, @NonNull AppCompatTextView positionInfo,
      @NonNull AppCompatTextView positionSecValue) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.depoLimitPanel = depoLimitPanel;
    this.imageView7 = imageView7;
    this.positionChange = positionChange;
    this.positionClientCode = positionClientCode;
    this.positionInfo = positionInfo;
    this.positionSecValue = positionSecValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstrumentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstrumentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and the returned view stays the layout root.
    // Attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_instrument_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstrumentPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // There are six lookups and one cast. If positionInfo and positionSecValue are both missing,
    // positionInfo is reported and the last lookup is skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This casts the root itself, after barrier is found. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout depoLimitPanel = (ConstraintLayout) rootView;

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.positionChange;
      AppCompatTextView positionChange = ViewBindings.findChildViewById(rootView, id);
      if (positionChange == null) {
        break missingId;
      }

      id = R.id.positionClientCode;
      AppCompatTextView positionClientCode = ViewBindings.findChildViewById(rootView, id);
      if (positionClientCode == null) {
        break missingId;
      }

      id = R.id.positionInfo;
      AppCompatTextView positionInfo = ViewBindings.findChildViewById(rootView, id);
      if (positionInfo == null) {
        break missingId;
      }

      id = R.id.positionSecValue;
      AppCompatTextView positionSecValue = ViewBindings.findChildViewById(rootView, id);
      if (positionSecValue == null) {
        break missingId;
      }

      return new AdapterInstrumentPositionBinding((ConstraintLayout) rootView, barrier,
          depoLimitPanel, imageView7, positionChange, positionClientCode, positionInfo,
          positionSecValue);
    }
    // Only an ID set in the block above reaches here, so getResourceName resolves it to a name
    // such as one ending in id/barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
