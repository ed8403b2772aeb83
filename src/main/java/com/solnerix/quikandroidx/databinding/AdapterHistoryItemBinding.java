/*
 * Binds the adapter_history_item layout to typed fields: a LinearLayout root holding a nested
 * LinearLayout firstLyt and three text views for info, a name and a time. inflate routes the
 * inflated root into bind. bind checks the four ids in the order firstLyt, infoTv, secNameTv,
 * timeTv and throws on the first that is absent, so later views are never looked up after a
 * failure.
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

public final class AdapterHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLyt;

  @NonNull
  public final AppCompatTextView infoTv;

  @NonNull
  public final AppCompatTextView secNameTv;

  @NonNull
  public final AppCompatTextView timeTv;

  public AdapterHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstLyt, @NonNull AppCompatTextView infoTv,
      @NonNull AppCompatTextView secNameTv, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.firstLyt = firstLyt;
    this.infoTv = infoTv;
    this.secNameTv = secNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root takes the parent's layout params; a null parent with
    // attachToParent true makes the addView below throw.
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.firstLyt;
      LinearLayout firstLyt = ViewBindings.findChildViewById(rootView, id);
      if (firstLyt == null) {
        break missingId;
      }

      id = R.id.infoTv;
      AppCompatTextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.secNameTv;
      AppCompatTextView secNameTv = ViewBindings.findChildViewById(rootView, id);
      if (secNameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // All four lookups succeeded here. Only the root is cast, so a root that is not a
      // LinearLayout fails at this point.
      return new AdapterHistoryItemBinding((LinearLayout) rootView, firstLyt, infoTv, secNameTv,
          timeTv);
    }
    // For example, if infoTv and timeTv are both missing, id is infoTv when the block is left, so
    // only infoTv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
