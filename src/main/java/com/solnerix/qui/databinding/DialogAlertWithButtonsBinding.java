/*
 * Gives typed access to a dialog layout with a title, a body text and two buttons under a
 * ConstraintLayout root. Callers either use inflate, which creates the views and then calls bind,
 * or call bind on a view they already have. bind fails fast with the resource name of the first
 * absent child. The binding holds only references and sets no text or listeners.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogAlertWithButtonsBinding implements ViewBinding {
   @NonNull
   public final MaterialTextView body;
   @NonNull
   public final MaterialButton negativeButton;
   @NonNull
   public final MaterialButton positiveButton;
   /**
    * This is the same object bind received, cast to ConstraintLayout only after all four children
    * are found.
    */
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final MaterialTextView title;

   public DialogAlertWithButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView body, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton, @NonNull MaterialTextView title) {
      this.rootView = rootView;
      this.body = body;
      this.negativeButton = negativeButton;
      this.positiveButton = positiveButton;
      this.title = title;
   }

   @NonNull
   public static DialogAlertWithButtonsBinding bind(@NonNull View rootView) {
      // Children are searched in the order body, negativeButton, positiveButton, title. id is
      // updated just before each search so that it names whichever one came back null.
      int id = R.id.body;
      MaterialTextView body = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
      if (body != null) {
         id = R.id.negativeButton;
         MaterialButton negativeButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
         if (negativeButton != null) {
            id = R.id.positiveButton;
            MaterialButton positiveButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
            if (positiveButton != null) {
               id = R.id.title;
               MaterialTextView title = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
               // Only this innermost branch returns a binding; a null at any earlier step skips
               // straight to the throw below.
               if (title != null) {
                  return new DialogAlertWithButtonsBinding((ConstraintLayout)rootView, body, negativeButton, positiveButton, title);
               }
            }
         }
      }

      // Example: with both text views present but positiveButton absent, id still holds
      // R.id.positiveButton here and the message ends with that resource's full name. title is
      // never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DialogAlertWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogAlertWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_alert_with_buttons, parent, false);
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
