/*
 * Binds the adapter_time_frame layout, whose ConstraintLayout root holds a single timeFrame text
 * view; inflate builds the tree, and bind checks for that one child before returning the holder.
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

public final class AdapterTimeFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView timeFrame;

  public AdapterTimeFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView timeFrame) {
    this.rootView = rootView;
    this.timeFrame = timeFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attaching is a separate, explicit addView; with attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_time_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimeFrameBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.timeFrame;
      AppCompatTextView timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after timeFrame is found, so a wrong root type
      // surfaces as a ClassCastException, not a missing-ID error.
      return new AdapterTimeFrameBinding((ConstraintLayout) rootView, timeFrame);
    }
    // The labeled block keeps the failure path in one place; getResourceName converts the stored
    // int back to the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
