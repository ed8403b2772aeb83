/*
 * Holds typed references to the adapter_add_param row's checkbox and its title and bottom text
 * views, with the LinearLayout root returned by getRoot. The inflate overloads inflate the layout
 * and pass it to bind. bind resolves the three children by id in order and throws on the first one
 * missing. The root is kept only as rootView, and no separate container field refers to it.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class AdapterAddParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox addParamBox;

  @NonNull
  public final AppCompatTextView idBotParam;

  @NonNull
  public final AppCompatTextView idTitleParam;

  public AdapterAddParamBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox addParamBox, @NonNull AppCompatTextView idBotParam,
      @NonNull AppCompatTextView idTitleParam) {
    this.rootView = rootView;
    this.addParamBox = addParamBox;
    this.idBotParam = idBotParam;
    this.idTitleParam = idTitleParam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_add_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddParamBinding bind(@NonNull View rootView) {
    // Leaving the block early means id holds the missing required view.
    int id;
    missingId: {
      id = R.id.addParamBox;
      MaterialCheckBox addParamBox = ViewBindings.findChildViewById(rootView, id);
      if (addParamBox == null) {
        break missingId;
      }

      id = R.id.idBotParam;
      AppCompatTextView idBotParam = ViewBindings.findChildViewById(rootView, id);
      if (idBotParam == null) {
        break missingId;
      }

      id = R.id.idTitleParam;
      AppCompatTextView idTitleParam = ViewBindings.findChildViewById(rootView, id);
      if (idTitleParam == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a LinearLayout, even if
      // every child was found.
      return new AdapterAddParamBinding((LinearLayout) rootView, addParamBox, idBotParam,
          idTitleParam);
    }
    // Example: a row lacking idBotParam gets past addParamBox and stops there with id equal to
    // R.id.idBotParam. The message then ends in a resource name of the form package:id/idBotParam,
    // and idTitleParam is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
