/*
 * Binds a layout rooted at a MotionLayout that holds an untyped view and two text views, giving
 * callers typed fields for them. bind checks the children in the order check, month, year and
 * builds the binding only when all three exist. inflate builds the tree first and then calls bind.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;

public final class CustomCalendarSwitchBinding implements ViewBinding {
   /**
    * Kept as a plain View, so bind does no cast on it and accepts any widget type with this ID.
    */
   @NonNull
   public final View check;
   @NonNull
   public final TextView month;
   @NonNull
   public final MotionLayout rootView;
   @NonNull
   public final TextView year;

   public CustomCalendarSwitchBinding(@NonNull MotionLayout rootView, @NonNull View check, @NonNull TextView month, @NonNull TextView year) {
      this.rootView = rootView;
      this.check = check;
      this.month = month;
      this.year = year;
   }

   @NonNull
   public static CustomCalendarSwitchBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress. If month is missing, id equals R.id.month when control
      // drops to the throw, and year is never looked up.
      int id = R.id.check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check != null) {
         id = R.id.month;
         TextView month = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (month != null) {
            id = R.id.year;
            TextView year = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (year != null) {
               // The MotionLayout cast comes last, after every child has been confirmed.
               return new CustomCalendarSwitchBinding((MotionLayout)rootView, check, month, year);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CustomCalendarSwitchBinding inflate(@NonNull LayoutInflater inflater) {
      // Creates the root with no parent, so it stays detached and gets no layout parameters from a
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CustomCalendarSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with false keeps root as the inflated layout itself; addView then attaches
      // it only when asked.
      View root = inflater.inflate(R.layout.custom_calendar_switch, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public MotionLayout getRoot() {
      return this.rootView;
   }
}
