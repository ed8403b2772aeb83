/*
 * Binds the adapter_indicator_params_control_buttons layout to typed references: a
 * ConstraintLayout root and two AppCompatButton children. Both inflate overloads end in bind, so
 * every path runs the same lookups. bind either returns an instance whose fields are all set, or
 * throws, so no field of a returned binding is ever null.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * Instances are immutable holders; all state lives in the final view fields set once by the
 * constructor.
 */
public final class AdapterIndicatorParamsControlButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton dailogDrawIndicatorCancelButton;

  @NonNull
  public final AppCompatButton dialogSaveParamButton;

  public AdapterIndicatorParamsControlButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton dailogDrawIndicatorCancelButton,
      @NonNull AppCompatButton dialogSaveParamButton) {
    this.rootView = rootView;
    this.dailogDrawIndicatorCancelButton = dailogDrawIndicatorCancelButton;
    this.dialogSaveParamButton = dialogSaveParamButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIndicatorParamsControlButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIndicatorParamsControlButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // attaching happens separately below; passing attachToParent true with a null parent makes
    // parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_indicator_params_control_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIndicatorParamsControlButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id that was not
    // found. The throw below therefore names the first missing view in lookup order: if both
    // buttons are absent, the cancel button's id is reported.
    missingId: {
      id = R.id.dailog_draw_indicator_cancel_button;
      AppCompatButton dailogDrawIndicatorCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dailogDrawIndicatorCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_save_param_button;
      AppCompatButton dialogSaveParamButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaveParamButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new AdapterIndicatorParamsControlButtonsBinding((ConstraintLayout) rootView,
          dailogDrawIndicatorCancelButton, dialogSaveParamButton);
    }
    // Produces a full resource name such as "com.solnerix.quikandroidx:id/dialog_save_param_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
