/*
 * Wraps the adapter_instrument_add_button layout, whose root is itself an AppCompatButton. bind
 * exposes that single view through both rootView and addButton, so the two fields always refer to
 * the same object.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class AdapterInstrumentAddButtonBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton addButton;

  public AdapterInstrumentAddButtonBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInstrumentAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the button is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstrumentAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.adapter_instrument_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstrumentAddButtonBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is rejected explicitly with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is made, because the button is the root. Any non-AppCompatButton root fails
    // this cast with ClassCastException.
    AppCompatButton addButton = (AppCompatButton) rootView;

    return new AdapterInstrumentAddButtonBinding((AppCompatButton) rootView, addButton);
  }
}
