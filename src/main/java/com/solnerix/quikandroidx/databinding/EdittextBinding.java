/*
 * Binds a small layout whose root is a LinearLayout holding one required edit text. inflate
 * inflates the layout and passes its root to bind, which looks up that view and either builds the
 * object or throws naming the missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class EdittextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Single required child; bind throws if the layout lacks a view with R.id.client_code_editText.
   */
  @NonNull
  public final AppCompatEditText clientCodeEditText;

  public EdittextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText clientCodeEditText) {
    this.rootView = rootView;
    this.clientCodeEditText = clientCodeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root itself; if attachToParent is true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.client_code_editText;
      AppCompatEditText clientCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (clientCodeEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EdittextBinding((LinearLayout) rootView, clientCodeEditText);
    }
    // With only one lookup, id here is always R.id.client_code_editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
