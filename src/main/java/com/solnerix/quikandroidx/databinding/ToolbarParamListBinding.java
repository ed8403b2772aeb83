/*
 * Binds the parameter-list toolbar layout, a ConstraintLayout with one text view named textView3,
 * to typed fields. Both inflate overloads inflate detached and pass the root to bind. bind finds
 * the text view by ID and returns the binding, or throws a NullPointerException naming that ID
 * when it is absent.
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

/**
 * A view binding class for the layout {@code R.layout.toolbar_param_list}.
 */
@SuppressWarnings("all")
public final class ToolbarParamListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by ID beneath the root; bind requires the layout to contain it.
   */
  @NonNull
  public final AppCompatTextView textView3;

  public ToolbarParamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarParamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarParamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root rather than parent; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_param_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarParamListBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first missing view.
    int id;
    // Only one lookup is made, so reaching the throw means textView3 was not found, and id still
    // holds that ID.
    missingId: {
      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new ToolbarParamListBinding((ConstraintLayout) rootView, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
