/*
 * Binds the param_details_frame layout, whose root is itself a RecyclerView. bind checks the root
 * for null and casts it. It stores that one object as both rootView and recyclerView, so no child
 * lookup takes place.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class ParamDetailsFrameBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * This is the same object as rootView, since bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ParamDetailsFrameBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamDetailsFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamDetailsFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.param_details_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamDetailsFrameBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root; it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ParamDetailsFrameBinding((RecyclerView) rootView, recyclerView);
  }
}
