/*
 * Wraps a layout whose root is itself a RecyclerView and exposes it under two names: rootView for
 * getRoot and rootRV for callers. There are no children to look up, so bind only checks for null
 * and casts.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.qui.R;

import java.util.Objects;

public final class DialogSimpleBottomSheetBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;
   @NonNull
   public final RecyclerView rootRV;

   public DialogSimpleBottomSheetBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rootRV) {
      this.rootView = rootView;
      this.rootRV = rootRV;
   }

   @NonNull
   public static DialogSimpleBottomSheetBinding bind(@NonNull View rootView) {
      // A null root fails here with a NullPointerException whose message is rootView. Without this
      // check the cast would pass null through and yield a binding with null fields.
      Objects.requireNonNull(rootView, "rootView");
      // A root that is not a RecyclerView throws ClassCastException. A valid root is stored in
      // both fields, so they always refer to the same object.
      RecyclerView rootRV = (RecyclerView)rootView;
      return new DialogSimpleBottomSheetBinding(rootRV, rootRV);
   }

   @NonNull
   public static DialogSimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogSimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_simple_bottom_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public RecyclerView getRoot() {
      return this.rootView;
   }
}
