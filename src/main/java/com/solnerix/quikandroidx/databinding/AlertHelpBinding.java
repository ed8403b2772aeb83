/*
 * Binds the alert_help layout, whose LinearLayout root holds a close button and two text views;
 * bind verifies all three by id and builds the instance, and the inflate overloads create the tree
 * first and then delegate to bind.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AlertHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton idCloseHelp;

  @NonNull
  public final AppCompatTextView textMain;

  @NonNull
  public final AppCompatTextView textView14;

  public AlertHelpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton idCloseHelp,
      @NonNull AppCompatTextView textMain, @NonNull AppCompatTextView textView14) {
    this.rootView = rootView;
    this.idCloseHelp = idCloseHelp;
    this.textMain = textMain;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static AlertHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching still gives the root layout parameters
    // generated for that parent, even when the caller adds it later or never.
    View root = inflater.inflate(R.layout.alert_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertHelpBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code below while id still holds
    // the value that failed, e.g. a missing textMain leaves id equal to R.id.textMain.
    missingId: {
      id = R.id.idCloseHelp;
      AppCompatButton idCloseHelp = ViewBindings.findChildViewById(rootView, id);
      if (idCloseHelp == null) {
        break missingId;
      }

      id = R.id.textMain;
      AppCompatTextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.textView14;
      AppCompatTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new AlertHelpBinding((LinearLayout) rootView, idCloseHelp, textMain, textView14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
