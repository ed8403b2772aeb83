/*
 * Wraps one settings row, keeping typed references to its root LinearLayout, an edit image, an
 * active switch and two text views. Both inflate methods load the item_settings_clien_code layout
 * and pass its root to bind. bind looks up each required child by id in a fixed order. It then
 * either builds the holder or throws, naming the first id it could not find. The fields are final
 * and set only in the constructor, so a holder stays tied to the one view tree it was bound to.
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
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ItemSettingsClienCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is not a separate child: bind fills it by casting rootView itself, so idContainer and
   * rootView always hold the same LinearLayout.
   */
  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final MaterialSwitch msClientCodeActive;

  @NonNull
  public final AppCompatTextView tvClientCode;

  @NonNull
  public final AppCompatTextView tvCustomName;

  public ItemSettingsClienCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull AppCompatImageView ivEdit,
      @NonNull MaterialSwitch msClientCodeActive, @NonNull AppCompatTextView tvClientCode,
      @NonNull AppCompatTextView tvCustomName) {
    this.rootView = rootView;
    this.idContainer = idContainer;
    this.ivEdit = ivEdit;
    this.msClientCodeActive = msClientCodeActive;
    this.tvClientCode = tvClientCode;
    this.tvCustomName = tvCustomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsClienCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-supplied layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsClienCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false so that parent only supplies layout params; attaching is
    // left to the addView below. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_settings_clien_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsClienCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every failed lookup leaves id holding the id just tried and skips the return. For example,
    // if ivEdit and msClientCodeActive are found but tvClientCode is not, control reaches the
    // throw with id equal to R.id.tvClientCode, and tvCustomName is never looked up.
    missingId: {
      // The cast runs before any child lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout idContainer = (LinearLayout) rootView;

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.msClientCodeActive;
      MaterialSwitch msClientCodeActive = ViewBindings.findChildViewById(rootView, id);
      if (msClientCodeActive == null) {
        break missingId;
      }

      id = R.id.tvClientCode;
      AppCompatTextView tvClientCode = ViewBindings.findChildViewById(rootView, id);
      if (tvClientCode == null) {
        break missingId;
      }

      id = R.id.tvCustomName;
      AppCompatTextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomName == null) {
        break missingId;
      }

      return new ItemSettingsClienCodeBinding((LinearLayout) rootView, idContainer, ivEdit,
          msClientCodeActive, tvClientCode, tvCustomName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/tvClientCode rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
