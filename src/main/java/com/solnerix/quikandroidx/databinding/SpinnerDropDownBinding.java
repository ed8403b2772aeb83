/*
 * Binds the spinner dropdown layout, whose LinearLayout root also serves as the container field,
 * plus one text view. Both inflate overloads inflate detached and pass the root to bind. bind
 * casts the root, looks up the text view by ID and throws a NullPointerException naming that ID if
 * it is absent.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * A view binding class for the layout {@code R.layout.spinner_drop_down}.
 */
@SuppressWarnings("all")
public final class SpinnerDropDownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, since bind fills both from one root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView idSpinnerDrop;

  public SpinnerDropDownBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull AppCompatTextView idSpinnerDrop) {
    this.rootView = rootView;
    this.container = container;
    this.idSpinnerDrop = idSpinnerDrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent even when attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.spinner_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropDownBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before id is set, and the missing-view path is not reached.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.idSpinnerDrop;
      AppCompatTextView idSpinnerDrop = ViewBindings.findChildViewById(rootView, id);
      if (idSpinnerDrop == null) {
        break missingId;
      }

      // rootView and container reference the same view, so changes through either field affect the
      // same object.
      return new SpinnerDropDownBinding((LinearLayout) rootView, container, idSpinnerDrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
