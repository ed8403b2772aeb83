/*
 * Binds an account parameter row: a LinearLayout root with an info button and a caption text.
 * inflate produces the row and delegates to bind. bind takes the root as idContainer and then
 * looks up info and tvCaption in that order, throwing with the first missing id's resource name,
 * so a returned binding has no null fields.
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

/**
 * A view binding with {@link ViewBinding} to simplify components access inside.
 */
public final class AdapterAccountParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Points at the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final AppCompatImageButton info;

  @NonNull
  public final AppCompatTextView tvCaption;

  public AdapterAccountParamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull AppCompatImageButton info,
      @NonNull AppCompatTextView tvCaption) {
    this.rootView = rootView;
    this.idContainer = idContainer;
    this.info = info;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but never attaches; with attachToParent true the row is added here,
   * so parent must then be non-null.
   */
  @NonNull
  public static AdapterAccountParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountParamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed because the root is this container; the cast fails with a
      // ClassCastException for any other root type.
      LinearLayout  idContainer = (LinearLayout) rootView;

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

      // Both lookups succeeded to get here, so the constructor receives no nulls.
      return new AdapterAccountParamBinding((LinearLayout) rootView, idContainer, info, tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
