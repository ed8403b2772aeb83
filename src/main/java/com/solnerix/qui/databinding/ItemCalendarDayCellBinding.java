/*
 * Holds a reference to the single text view of the item_calendar_day_cell layout under a
 * ConstraintLayout root. The inflate methods create the tree and pass it to bind, which requires
 * calendarDayCell. If calendarDayCell is missing, bind throws a NullPointerException with its
 * resource name.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;

/**
 * A view binding for {@link View} that offers a compile-time guarantee that it
 * will match the layout's view hierarchy.
 *
 * <p>To get an instance of this class, use {@link #inflate(LayoutInflater)} or
 * {@link #bind(View)}.
 */
public final class ItemCalendarDayCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView calendarDayCell;

  /**
   * Stores both references without checks; bind is the path that confirms calendarDayCell exists.
   */
  public ItemCalendarDayCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calendarDayCell) {
    this.rootView = rootView;
    this.calendarDayCell = calendarDayCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the cell detached, so the root's layout_ attributes have
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_calendar_day_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayCellBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the id is checked and reported
    // directly.
    int id = R.id.calendarDayCell;
    AppCompatTextView calendarDayCell = ViewBindings.findChildViewById(rootView, id);
    if (calendarDayCell == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the full resource name of calendarDayCell, not the bare integer id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with a ClassCastException if the root is not a ConstraintLayout, even after
    // the lookup has succeeded.
    return new ItemCalendarDayCellBinding((ConstraintLayout) rootView, calendarDayCell);
  }
}
