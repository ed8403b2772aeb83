/*
 * Binds the adapter_group layout, a ConstraintLayout root holding three text views for a group's
 * name, volume and volume percent, to typed fields. Both inflate overloads pass the inflated root
 * to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws, naming the first missing id. Callers then reach the views through the fields instead of
 * repeating lookups.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final AppCompatTextView groupVolume;

  @NonNull
  public final AppCompatTextView groupVolumePercent;

  public AdapterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView groupName, @NonNull AppCompatTextView groupVolume,
      @NonNull AppCompatTextView groupVolumePercent) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.groupVolume = groupVolume;
    this.groupVolumePercent = groupVolumePercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's layout params;
    // attaching is done separately below. parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_volume;
      AppCompatTextView groupVolume = ViewBindings.findChildViewById(rootView, id);
      if (groupVolume == null) {
        break missingId;
      }

      id = R.id.group_volume_percent;
      AppCompatTextView groupVolumePercent = ViewBindings.findChildViewById(rootView, id);
      if (groupVolumePercent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout; any other root type fails here with ClassCastException.
      return new AdapterGroupBinding((ConstraintLayout) rootView, groupName, groupVolume,
          groupVolumePercent);
    }
    // id still holds the lookup that failed. For example, if group_volume is absent, the message
    // ends with its full resource name in package:id/group_volume form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
