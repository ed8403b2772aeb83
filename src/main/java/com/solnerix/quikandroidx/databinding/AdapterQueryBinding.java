/*
 * Holds direct references to the five text views of the adapter_query layout and its
 * ConstraintLayout root. inflate builds the layout and hands the root to bind; bind can also be
 * called on a view that already holds this layout. bind resolves info, secName, status, stop_info
 * and time in that order. It throws a NullPointerException with the resource name of the first id
 * not found.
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

public final class AdapterQueryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView secName;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView stopInfo;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Stores the references as given. Only bind checks that each view exists before calling this.
   */
  public AdapterQueryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView info,
      @NonNull AppCompatTextView secName, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView stopInfo, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.info = info;
    this.secName = secName;
    this.status = status;
    this.stopInfo = stopInfo;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only shapes the layout params. If
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQueryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.secName;
      AppCompatTextView secName = ViewBindings.findChildViewById(rootView, id);
      if (secName == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // This id is stop_info, although the field is stopInfo; the layout must keep that exact id.
      id = R.id.stop_info;
      AppCompatTextView stopInfo = ViewBindings.findChildViewById(rootView, id);
      if (stopInfo == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new AdapterQueryBinding((ConstraintLayout) rootView, info, secName, status, stopInfo,
          time);
    }
    // For example, if time is the only absent view, the four earlier lookups succeeded and the
    // message names time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
