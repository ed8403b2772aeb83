/*
 * Wraps the dialog_indicator_params layout, whose root is a ConstraintLayout with one RecyclerView
 * child. Both inflate overloads lead into bind, which builds the binding only after it finds the
 * RecyclerView.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogIndicatorParamsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView paramsRV;

  /**
   * The constructor does no checking of its own, and the annotations alone do not stop nulls. bind
   * is the path that first confirms both views exist.
   */
  public DialogIndicatorParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paramsRV) {
    this.rootView = rootView;
    this.paramsRV = paramsRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndicatorParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndicatorParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_indicator_params, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndicatorParamsBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    // With only one lookup, a break can only mean paramsRV was not found.
    missingId: {
      id = R.id.paramsRV;
      RecyclerView paramsRV = ViewBindings.findChildViewById(rootView, id);
      if (paramsRV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogIndicatorParamsBinding((ConstraintLayout) rootView, paramsRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
