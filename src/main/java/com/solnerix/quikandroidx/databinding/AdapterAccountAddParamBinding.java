/*
 * Binds one row of an adapter for adding account parameters: a checkbox, an info button and a
 * caption text inside a LinearLayout. inflate creates the row, optionally adds it to a parent, and
 * hands the row root to bind. bind resolves the three children in order and either returns a
 * binding with all of them set or throws, naming the first absent id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class AdapterAccountAddParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final AppCompatImageButton info;

  @NonNull
  public final AppCompatTextView tvCaption;

  public AdapterAccountAddParamBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull AppCompatImageButton info,
      @NonNull AppCompatTextView tvCaption) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.info = info;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountAddParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can compute layout params; the inflater never
   * attaches, and a true attachToParent adds the row after inflation, which requires a non-null
   * parent.
   */
  @NonNull
  public static AdapterAccountAddParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_add_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountAddParamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches the row's descendants by id. Order matters only for which id the
      // exception reports: with both checkbox and info missing, the message names checkbox.
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        id = R.id.checkbox;
        break missingId;
      }

      AppCompatImageButton info = ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        id = R.id.info;
        break missingId;
      }

      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, R.id.tvCaption);
      if (tvCaption == null) {
        id = R.id.tvCaption;
        break missingId;
      }

      return new AdapterAccountAddParamBinding((LinearLayout) rootView, checkbox, info, tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
