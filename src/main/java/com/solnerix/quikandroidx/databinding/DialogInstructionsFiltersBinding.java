/*
 * Wraps the dialog_instructions_filters layout: a root LinearLayout that holds one ListView. The
 * inflate overloads create the view tree and then call bind, which checks that the ListView is
 * present and only then builds the binding.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogInstructionsFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView lvInstrFilters;

  /**
   * The constructor does not check its arguments, so a binding made here directly is not
   * guaranteed complete the way one from bind is.
   */
  public DialogInstructionsFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvInstrFilters) {
    this.rootView = rootView;
    this.lvInstrFilters = lvInstrFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets the parent supply only layout params, so adding the view happens once, in
    // the check below.
    View root = inflater.inflate(R.layout.dialog_instructions_filters, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstructionsFiltersBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    // A break here can only come from lvInstrFilters missing, and that is the id the message then
    // names.
    missingId: {
      id = R.id.lvInstrFilters;
      ListView lvInstrFilters = ViewBindings.findChildViewById(rootView, id);
      if (lvInstrFilters == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new DialogInstructionsFiltersBinding((LinearLayout) rootView, lvInstrFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
