/*
 * Holds direct references to a layout made of a LinearLayout root and seven text views, so callers
 * skip repeated view lookups. Callers either use inflate, which builds the view tree and passes it
 * to bind, or call bind on a tree they already have. bind finds each child by ID and fails with
 * the resource name of the first one it cannot find. All fields are final and set once in the
 * constructor.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;

public final class AdapterCalendarDaysNamesBinding implements ViewBinding {
   @NonNull
   public final AppCompatTextView calendarDayFiveTitle;
   @NonNull
   public final AppCompatTextView calendarDayFourTitle;
   @NonNull
   public final AppCompatTextView calendarDayOneTitle;
   @NonNull
   public final AppCompatTextView calendarDaySevenTitle;
   @NonNull
   public final AppCompatTextView calendarDaySixTitle;
   @NonNull
   public final AppCompatTextView calendarDayThreeTitle;
   @NonNull
   public final AppCompatTextView calendarDayTwoTitle;
   /**
    * This is the view passed to bind and returned by getRoot. bind casts it to LinearLayout only
    * after all seven children are found, so a root of the wrong type surfaces as a
    * ClassCastException rather than the missing-view error.
    */
   @NonNull
   public final LinearLayout rootView;

   public AdapterCalendarDaysNamesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView calendarDayFiveTitle, @NonNull AppCompatTextView calendarDayFourTitle, @NonNull AppCompatTextView calendarDayOneTitle, @NonNull AppCompatTextView calendarDaySevenTitle, @NonNull AppCompatTextView calendarDaySixTitle, @NonNull AppCompatTextView calendarDayThreeTitle, @NonNull AppCompatTextView calendarDayTwoTitle) {
      this.rootView = rootView;
      this.calendarDayFiveTitle = calendarDayFiveTitle;
      this.calendarDayFourTitle = calendarDayFourTitle;
      this.calendarDayOneTitle = calendarDayOneTitle;
      this.calendarDaySevenTitle = calendarDaySevenTitle;
      this.calendarDaySixTitle = calendarDaySixTitle;
      this.calendarDayThreeTitle = calendarDayThreeTitle;
      this.calendarDayTwoTitle = calendarDayTwoTitle;
   }

   @NonNull
   public static AdapterCalendarDaysNamesBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup, so when a lookup returns null and control falls out
      // of the nested ifs, id still holds the ID that failed. Lookups run in this fixed order and
      // stop at the first miss. For example, if calendarDayOneTitle is absent, the four lookups
      // after it never run and the message names calendarDayOneTitle's resource.
      int id = R.id.calendarDayFiveTitle;
      AppCompatTextView calendarDayFiveTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
      if (calendarDayFiveTitle != null) {
         id = R.id.calendarDayFourTitle;
         AppCompatTextView calendarDayFourTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
         if (calendarDayFourTitle != null) {
            id = R.id.calendarDayOneTitle;
            AppCompatTextView calendarDayOneTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (calendarDayOneTitle != null) {
               id = R.id.calendarDaySevenTitle;
               AppCompatTextView calendarDaySevenTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
               if (calendarDaySevenTitle != null) {
                  id = R.id.calendarDaySixTitle;
                  AppCompatTextView calendarDaySixTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                  if (calendarDaySixTitle != null) {
                     id = R.id.calendarDayThreeTitle;
                     AppCompatTextView calendarDayThreeTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                     if (calendarDayThreeTitle != null) {
                        id = R.id.calendarDayTwoTitle;
                        AppCompatTextView calendarDayTwoTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                        if (calendarDayTwoTitle != null) {
                           return new AdapterCalendarDaysNamesBinding((LinearLayout)rootView, calendarDayFiveTitle, calendarDayFourTitle, calendarDayOneTitle, calendarDaySevenTitle, calendarDaySixTitle, calendarDayThreeTitle, calendarDayTwoTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
      // full resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static AdapterCalendarDaysNamesBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout parameters from a container and is not attached
      // anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AdapterCalendarDaysNamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated with attachToRoot false even when the caller wants it attached, so
      // the returned View is the layout root itself rather than parent. parent is still passed so
      // the root's layout parameters come from it. Attaching afterwards needs a non-null parent.
      View root = inflater.inflate(R.layout.adapter_calendar_days_names, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
