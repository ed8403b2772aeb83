/*
 * Binds the traders_dialog layout, a LinearLayout root holding five required children, to final
 * fields. Both inflate overloads hand the inflated root to bind. bind looks up each child by id in
 * a fixed order, then either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class TradersDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView idBtnCancel;

  @NonNull
  public final MaterialSwitch onlyActive;

  @NonNull
  public final RecyclerView rvTraders;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final AppCompatTextView textView37;

  public TradersDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView idBtnCancel, @NonNull MaterialSwitch onlyActive,
      @NonNull RecyclerView rvTraders, @NonNull AppCompatEditText search,
      @NonNull AppCompatTextView textView37) {
    this.rootView = rootView;
    this.idBtnCancel = idBtnCancel;
    this.onlyActive = onlyActive;
    this.rvTraders = rvTraders;
    this.search = search;
    this.textView37 = textView37;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the new view rather than the parent,
    // and bind then receives the dialog root. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.traders_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradersDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first missing view's id. Any views after the missing one are never searched.
    missingId: {
      id = R.id.idBtnCancel;
      // findChildViewById returns null when no descendant has the id, which triggers the break. A
      // match of the wrong class throws ClassCastException at this assignment instead.
      AppCompatImageView idBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (idBtnCancel == null) {
        break missingId;
      }

      id = R.id.onlyActive;
      MaterialSwitch onlyActive = ViewBindings.findChildViewById(rootView, id);
      if (onlyActive == null) {
        break missingId;
      }

      id = R.id.rvTraders;
      RecyclerView rvTraders = ViewBindings.findChildViewById(rootView, id);
      if (rvTraders == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.textView37;
      AppCompatTextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new TradersDialogBinding((LinearLayout) rootView, idBtnCancel, onlyActive, rvTraders,
          search, textView37);
    }
    // Example: if the layout lacks rvTraders, id still holds R.id.rvTraders, and the message ends
    // with that entry's full resource name, of the form package:id/rvTraders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
