/*
 * Binds the adapter_indicator_params_title layout to a ConstraintLayout root and one
 * AppCompatTextView title. Both inflate overloads end in bind. bind makes a single lookup and
 * throws NullPointerException with the resource name if the title view is absent.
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

public final class AdapterIndicatorParamsTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTitle;

  public AdapterIndicatorParamsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndicatorParamsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A parent-less inflate leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorParamsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, and only with a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.adapter_indicator_params_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorParamsTitleBinding bind(@NonNull View rootView) {
    // With only one child to find, no labelled block is needed; the miss is handled inline.
    int id = R.id.dialog_title;
    AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
    if (dialogTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout.
    return new AdapterIndicatorParamsTitleBinding((ConstraintLayout) rootView, dialogTitle);
  }
}
