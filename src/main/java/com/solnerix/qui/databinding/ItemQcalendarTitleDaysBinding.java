/*
 * Holds typed references to the views of the item_qcalendar_title_days layout: a ConstraintLayout
 * root, forty-two AppCompatTextView cells numbered 0 through 41, a TableLayout and a month label.
 * Either inflate overload inflates the layout without attaching, optionally adds it to the parent,
 * and hands the root to bind. bind looks each child up by id in a fixed order and, at the first
 * one not found, throws a NullPointerException naming that id; it calls the constructor only when
 * all are found. All fields are final and set once there.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;

/**
 * Instances normally come from bind, which checks every child before constructing; the public
 * constructor itself checks nothing.
 */
public final class ItemQcalendarTitleDaysBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts it to ConstraintLayout only
   * after every child lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Cell fields and constructor parameters run in text order of their names, not numeric order:
   * calendarDayCell1 is followed by calendarDayCell10 through calendarDayCell19, then
   * calendarDayCell2. Each field receives the view whose R.id has the same name, so code should
   * reach cells by field name rather than by position in this list.
   */
  @NonNull
  public final AppCompatTextView calendarDayCell0;

  @NonNull
  public final AppCompatTextView calendarDayCell1;

  @NonNull
  public final AppCompatTextView calendarDayCell10;

  @NonNull
  public final AppCompatTextView calendarDayCell11;

  @NonNull
  public final AppCompatTextView calendarDayCell12;

  @NonNull
  public final AppCompatTextView calendarDayCell13;

  @NonNull
  public final AppCompatTextView calendarDayCell14;

  @NonNull
  public final AppCompatTextView calendarDayCell15;

  @NonNull
  public final AppCompatTextView calendarDayCell16;

  @NonNull
  public final AppCompatTextView calendarDayCell17;

  @NonNull
  public final AppCompatTextView calendarDayCell18;

  @NonNull
  public final AppCompatTextView calendarDayCell19;

  @NonNull
  public final AppCompatTextView calendarDayCell2;

  @NonNull
  public final AppCompatTextView calendarDayCell20;

  @NonNull
  public final AppCompatTextView calendarDayCell21;

  @NonNull
  public final AppCompatTextView calendarDayCell22;

  @NonNull
  public final AppCompatTextView calendarDayCell23;

  @NonNull
  public final AppCompatTextView calendarDayCell24;

  @NonNull
  public final AppCompatTextView calendarDayCell25;

  @NonNull
  public final AppCompatTextView calendarDayCell26;

  @NonNull
  public final AppCompatTextView calendarDayCell27;

  @NonNull
  public final AppCompatTextView calendarDayCell28;

  @NonNull
  public final AppCompatTextView calendarDayCell29;

  @NonNull
  public final AppCompatTextView calendarDayCell3;

  @NonNull
  public final AppCompatTextView calendarDayCell30;

  @NonNull
  public final AppCompatTextView calendarDayCell31;

  @NonNull
  public final AppCompatTextView calendarDayCell32;

  @NonNull
  public final AppCompatTextView calendarDayCell33;

  @NonNull
  public final AppCompatTextView calendarDayCell34;

  @NonNull
  public final AppCompatTextView calendarDayCell35;

  @NonNull
  public final AppCompatTextView calendarDayCell36;

  @NonNull
  public final AppCompatTextView calendarDayCell37;

  @NonNull
  public final AppCompatTextView calendarDayCell38;

  @NonNull
  public final AppCompatTextView calendarDayCell39;

  @NonNull
  public final AppCompatTextView calendarDayCell4;

  @NonNull
  public final AppCompatTextView calendarDayCell40;

  @NonNull
  public final AppCompatTextView calendarDayCell41;

  @NonNull
  public final AppCompatTextView calendarDayCell5;

  @NonNull
  public final AppCompatTextView calendarDayCell6;

  @NonNull
  public final AppCompatTextView calendarDayCell7;

  @NonNull
  public final AppCompatTextView calendarDayCell8;

  @NonNull
  public final AppCompatTextView calendarDayCell9;

  /**
   * Looked up from rootView by its own id after all forty-two cells, so a layout missing both a
   * cell and this table reports the cell.
   */
  @NonNull
  public final TableLayout daysTable;

  /**
   * Checked last in bind, so its absence is reported only when every other required view was
   * found.
   */
  @NonNull
  public final AppCompatTextView month;

  /**
   * Stores the given views without null checks; arguments must follow the text-ordered list.
   * Counting rootView as the first argument, calendarDayCell10 is the fourth and calendarDayCell2
   * the fourteenth. Since all cells share one type, a cell passed in the wrong position still
   * compiles and lands in the wrong field.
   */
  public ItemQcalendarTitleDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calendarDayCell0, @NonNull AppCompatTextView calendarDayCell1,
      @NonNull AppCompatTextView calendarDayCell10,
      @NonNull AppCompatTextView calendarDayCell11, @NonNull AppCompatTextView calendarDayCell12,
      @NonNull AppCompatTextView calendarDayCell13, @NonNull AppCompatTextView calendarDayCell14,
      @NonNull AppCompatTextView calendarDayCell15, @NonNull AppCompatTextView calendarDayCell16,
      @NonNull AppCompatTextView calendarDayCell17, @NonNull AppCompatTextView calendarDayCell18,
      @NonNull AppCompatTextView calendarDayCell19, @NonNull AppCompatTextView calendarDayCell2,
      @NonNull AppCompatTextView calendarDayCell20, @NonNull AppCompatTextView calendarDayCell21,
      @NonNull AppCompatTextView calendarDayCell22, @NonNull AppCompatTextView calendarDayCell23,
      @NonNull AppCompatTextView calendarDayCell24, @NonNull AppCompatTextView calendarDayCell25,
      @NonNull AppCompatTextView calendarDayCell26, @NonNull AppCompatTextView calendarDayCell27,
      @NonNull AppCompatTextView calendarDayCell28, @NonNull AppCompatTextView calendarDayCell29,
      @NonNull AppCompatTextView calendarDayCell3, @NonNull AppCompatTextView calendarDayCell30,
      @NonNull AppCompatTextView calendarDayCell31, @NonNull AppCompatTextView calendarDayCell32,
      @NonNull AppCompatTextView calendarDayCell33, @NonNull AppCompatTextView calendarDayCell34,
      @NonNull AppCompatTextView calendarDayCell35, @NonNull AppCompatTextView calendarDayCell36,
      @NonNull AppCompatTextView calendarDayCell37, @NonNull AppCompatTextView calendarDayCell38,
      @NonNull AppCompatTextView calendarDayCell39, @NonNull AppCompatTextView calendarDayCell4,
      @NonNull AppCompatTextView calendarDayCell40, @NonNull AppCompatTextView calendarDayCell41,
      @NonNull AppCompatTextView calendarDayCell5, @NonNull AppCompatTextView calendarDayCell6,
      @NonNull AppCompatTextView calendarDayCell7, @NonNull AppCompatTextView calendarDayCell8,
      @NonNull AppCompatTextView calendarDayCell9, @NonNull TableLayout daysTable,
      @NonNull AppCompatTextView month) {
    // The binding keeps these exact view objects and never looks them up again, so views swapped
    // into the layout later are not picked up.
    this.rootView = rootView;
    this.calendarDayCell0 = calendarDayCell0;
    this.calendarDayCell1 = calendarDayCell1;
    this.calendarDayCell10 = calendarDayCell10;
    this.calendarDayCell11 = calendarDayCell11;
    this.calendarDayCell12 = calendarDayCell12;
    this.calendarDayCell13 = calendarDayCell13;
    this.calendarDayCell14 = calendarDayCell14;
    this.calendarDayCell15 = calendarDayCell15;
    this.calendarDayCell16 = calendarDayCell16;
    this.calendarDayCell17 = calendarDayCell17;
    this.calendarDayCell18 = calendarDayCell18;
    this.calendarDayCell19 = calendarDayCell19;
    this.calendarDayCell2 = calendarDayCell2;
    this.calendarDayCell20 = calendarDayCell20;
    this.calendarDayCell21 = calendarDayCell21;
    this.calendarDayCell22 = calendarDayCell22;
    this.calendarDayCell23 = calendarDayCell23;
    this.calendarDayCell24 = calendarDayCell24;
    this.calendarDayCell25 = calendarDayCell25;
    this.calendarDayCell26 = calendarDayCell26;
    this.calendarDayCell27 = calendarDayCell27;
    this.calendarDayCell28 = calendarDayCell28;
    this.calendarDayCell29 = calendarDayCell29;
    this.calendarDayCell3 = calendarDayCell3;
    this.calendarDayCell30 = calendarDayCell30;
    this.calendarDayCell31 = calendarDayCell31;
    this.calendarDayCell32 = calendarDayCell32;
    this.calendarDayCell33 = calendarDayCell33;
    this.calendarDayCell34 = calendarDayCell34;
    this.calendarDayCell35 = calendarDayCell35;
    this.calendarDayCell36 = calendarDayCell36;
    this.calendarDayCell37 = calendarDayCell37;
    this.calendarDayCell38 = calendarDayCell38;
    this.calendarDayCell39 = calendarDayCell39;
    this.calendarDayCell4 = calendarDayCell4;
    this.calendarDayCell40 = calendarDayCell40;
    this.calendarDayCell41 = calendarDayCell41;
    this.calendarDayCell5 = calendarDayCell5;
    this.calendarDayCell6 = calendarDayCell6;
    this.calendarDayCell7 = calendarDayCell7;
    this.calendarDayCell8 = calendarDayCell8;
    this.calendarDayCell9 = calendarDayCell9;
    this.daysTable = daysTable;
    this.month = month;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers can use layout-specific
   * methods without a cast; it is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attach; with a null parent the
   * inflater cannot build layout params for the root, so the root's layout_width and layout_height
   * from the XML are not turned into layout params.
   */
  @NonNull
  public static ItemQcalendarTitleDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; if bind throws, a root already added to parent
   * stays there.
   */
  @NonNull
  public static ItemQcalendarTitleDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params from it, while attachToRoot false
    // makes it return the inflated root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_qcalendar_title_days, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already sit in parent's hierarchy here, but lookups only search inside the
    // root, so the parent's other children are never matched.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated view. rootView must be a ConstraintLayout containing
   * every id below; the lookups run before the cast, so a wrong root type with all children
   * present fails with ClassCastException, while a missing child fails first with the named
   * NullPointerException.
   */
  @NonNull
  public static ItemQcalendarTitleDaysBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // The labeled block lets each failed lookup break past the return straight to the throw below,
    // so one error path serves all forty-four lookups while id holds the id that failed.
    missingId: {
      // Lookups follow the same text order as the fields; if calendarDayCell2 and
      // calendarDayCell10 were both missing, calendarDayCell10 would be reported because it is
      // checked first.
      id = R.id.calendarDayCell0;
      // findChildViewById searches the views inside rootView for this id and returns null when
      // none matches, which the null checks rely on.
      AppCompatTextView calendarDayCell0 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell0 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell1;
      AppCompatTextView calendarDayCell1 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell1 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell10;
      AppCompatTextView calendarDayCell10 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell10 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell11;
      AppCompatTextView calendarDayCell11 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell11 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell12;
      AppCompatTextView calendarDayCell12 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell12 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell13;
      AppCompatTextView calendarDayCell13 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell13 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell14;
      AppCompatTextView calendarDayCell14 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell14 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell15;
      AppCompatTextView calendarDayCell15 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell15 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell16;
      AppCompatTextView calendarDayCell16 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell16 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell17;
      AppCompatTextView calendarDayCell17 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell17 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell18;
      AppCompatTextView calendarDayCell18 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell18 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell19;
      AppCompatTextView calendarDayCell19 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell19 == null) {
        break missingId;
      }

      // calendarDayCell2 comes after calendarDayCell19 because of the text ordering; reordering
      // checks changes only which missing id gets reported, not the result when all are present.
      id = R.id.calendarDayCell2;
      AppCompatTextView calendarDayCell2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell2 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell20;
      AppCompatTextView calendarDayCell20 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell20 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell21;
      AppCompatTextView calendarDayCell21 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell21 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell22;
      AppCompatTextView calendarDayCell22 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell22 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell23;
      AppCompatTextView calendarDayCell23 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell23 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell24;
      AppCompatTextView calendarDayCell24 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell24 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell25;
      AppCompatTextView calendarDayCell25 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell25 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell26;
      AppCompatTextView calendarDayCell26 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell26 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell27;
      AppCompatTextView calendarDayCell27 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell27 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell28;
      AppCompatTextView calendarDayCell28 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell28 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell29;
      AppCompatTextView calendarDayCell29 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell29 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell3;
      AppCompatTextView calendarDayCell3 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell3 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell30;
      AppCompatTextView calendarDayCell30 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell30 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell31;
      AppCompatTextView calendarDayCell31 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell31 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell32;
      AppCompatTextView calendarDayCell32 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell32 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell33;
      AppCompatTextView calendarDayCell33 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell33 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell34;
      AppCompatTextView calendarDayCell34 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell34 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell35;
      AppCompatTextView calendarDayCell35 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell35 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell36;
      AppCompatTextView calendarDayCell36 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell36 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell37;
      AppCompatTextView calendarDayCell37 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell37 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell38;
      AppCompatTextView calendarDayCell38 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell38 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell39;
      AppCompatTextView calendarDayCell39 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell39 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell4;
      AppCompatTextView calendarDayCell4 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell4 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell40;
      AppCompatTextView calendarDayCell40 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell40 == null) {
        break missingId;
      }

      // calendarDayCell41 is the highest-numbered cell, yet it is checked before calendarDayCell5
      // through calendarDayCell9.
      id = R.id.calendarDayCell41;
      AppCompatTextView calendarDayCell41 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell41 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell5;
      AppCompatTextView calendarDayCell5 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell5 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell6;
      AppCompatTextView calendarDayCell6 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell6 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell7;
      AppCompatTextView calendarDayCell7 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell7 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell8;
      AppCompatTextView calendarDayCell8 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell8 == null) {
        break missingId;
      }

      id = R.id.calendarDayCell9;
      AppCompatTextView calendarDayCell9 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayCell9 == null) {
        break missingId;
      }

      // The generic lookup result is cast to TableLayout on assignment, so a view with this id but
      // another type throws ClassCastException instead of taking the missing-id path.
      id = R.id.daysTable;
      TableLayout daysTable = ViewBindings.findChildViewById(rootView, id);
      if (daysTable == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // Reached only when none of the forty-four lookups broke out; the ConstraintLayout cast
      // happens here, after all children were found, and the arguments follow the constructor's
      // text order.
      return new ItemQcalendarTitleDaysBinding((ConstraintLayout) rootView, calendarDayCell0,
          calendarDayCell1, calendarDayCell10, calendarDayCell11, calendarDayCell12,
          calendarDayCell13, calendarDayCell14, calendarDayCell15, calendarDayCell16,
          calendarDayCell17, calendarDayCell18, calendarDayCell19, calendarDayCell2,
          calendarDayCell20, calendarDayCell21, calendarDayCell22, calendarDayCell23,
          calendarDayCell24, calendarDayCell25, calendarDayCell26, calendarDayCell27,
          calendarDayCell28, calendarDayCell29, calendarDayCell3, calendarDayCell30,
          calendarDayCell31, calendarDayCell32, calendarDayCell33, calendarDayCell34,
          calendarDayCell35, calendarDayCell36, calendarDayCell37, calendarDayCell38,
          calendarDayCell39, calendarDayCell4, calendarDayCell40, calendarDayCell41,
          calendarDayCell5, calendarDayCell6, calendarDayCell7, calendarDayCell8, calendarDayCell9,
          daysTable, month);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into a readable
    // name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that resource name, so a missing month view gives a
    // message ending in id/month.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
