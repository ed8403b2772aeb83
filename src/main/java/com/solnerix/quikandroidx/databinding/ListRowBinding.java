/*
 * Binds the list_row layout, a LinearLayout row holding an edit image, an enabled switch and name
 * and ucodes text views. Both inflate variants end in bind, which finds the four children in the
 * order they are declared as fields. bind returns a holder only when all four exist; otherwise it
 * throws a NullPointerException that names the missing id. Callers then reach the views through
 * the public final fields and the root through getRoot.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ListRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView settingsEdit;

  @NonNull
  public final SwitchMaterial settingsEnabled;

  @NonNull
  public final AppCompatTextView settingsNameTextView;

  @NonNull
  public final AppCompatTextView settingsUcodesTextView;

  public ListRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView settingsEdit,
      @NonNull SwitchMaterial settingsEnabled, @NonNull AppCompatTextView settingsNameTextView,
      @NonNull AppCompatTextView settingsUcodesTextView) {
    this.rootView = rootView;
    this.settingsEdit = settingsEdit;
    this.settingsEnabled = settingsEnabled;
    this.settingsNameTextView = settingsNameTextView;
    this.settingsUcodesTextView = settingsUcodesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done separately below, so a true attachToParent with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run settingsEdit, settingsEnabled, settingsNameTextView, settingsUcodesTextView.
    // If settingsEnabled is absent, the block is left with id equal to R.id.settingsEnabled, and
    // the last two are not searched.
    missingId: {
      id = R.id.settingsEdit;
      AppCompatImageView settingsEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingsEdit == null) {
        break missingId;
      }

      id = R.id.settingsEnabled;
      SwitchMaterial settingsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (settingsEnabled == null) {
        break missingId;
      }

      id = R.id.settingsNameTextView;
      AppCompatTextView settingsNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsNameTextView == null) {
        break missingId;
      }

      id = R.id.settingsUcodesTextView;
      AppCompatTextView settingsUcodesTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsUcodesTextView == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type
      // throws ClassCastException only once the lookups have succeeded.
      return new ListRowBinding((LinearLayout) rootView, settingsEdit, settingsEnabled,
          settingsNameTextView, settingsUcodesTextView);
    }
    // The message resolves the id to its resource name, for example ending in id/settingsEnabled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
