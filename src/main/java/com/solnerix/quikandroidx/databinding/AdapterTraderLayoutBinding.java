/*
 * Keeps typed references to the adapter_trader_layout views: a text view and an image view under a
 * LinearLayout root. inflate loads the layout, optionally adds it to a parent, and passes the root
 * to bind. bind finds nameTrade and then onlineOffline by id, constructing the binding only when
 * both exist and throwing a NullPointerException with the first missing id otherwise.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class AdapterTraderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView nameTrade;

  @NonNull
  public final AppCompatImageView onlineOffline;

  public AdapterTraderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView nameTrade, @NonNull AppCompatImageView onlineOffline) {
    this.rootView = rootView;
    this.nameTrade = nameTrade;
    this.onlineOffline = onlineOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTraderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTraderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only shapes the root's layout params, and
    // the returned view is always the layout root.
    View root = inflater.inflate(R.layout.adapter_trader_layout, parent, false);
    // Calling with true and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTraderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.nameTrade;
      AppCompatTextView nameTrade = ViewBindings.findChildViewById(rootView, id);
      if (nameTrade == null) {
        break missingId;
      }

      // Checked only after nameTrade is found, so when both are missing the message names
      // nameTrade.
      id = R.id.onlineOffline;
      AppCompatImageView onlineOffline = ViewBindings.findChildViewById(rootView, id);
      if (onlineOffline == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after both
      // lookups have succeeded.
      return new AdapterTraderLayoutBinding((LinearLayout) rootView, nameTrade, onlineOffline);
    }
    // getResourceName turns the numeric id into its "package:id/entry" form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
