/*
 * Gives typed access to the views of the R.layout.item_qcalendar_days_table layout: a TableLayout
 * root, six TableRow children and 42 AppCompatTextView cells numbered 0 to 41. The two inflate
 * methods build the view tree and pass its root to bind. bind looks up every required child by id
 * and either builds the binding or throws for the first id it cannot find. The constructor only
 * stores what it is given, so instances normally come from inflate or bind. All fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.solnerix.qui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.qui.R;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot without
 * knowing the layout's concrete children.
 */
public final class ItemQcalendarDaysTableBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; when built by bind it is the same object as
   * daysTable.
   */
  @NonNull public final TableLayout rootView;

  /**
   * Cell fields are declared in the string order of their names (0, 1, 10 to 19, 2, 20 and so on),
   * not in numeric order. The constructor parameters and the lookups in bind use that same order,
   * so adding or removing a cell means editing the matching place in all three lists.
   */
  @NonNull public final AppCompatTextView calendarDayCell0;

  @NonNull public final AppCompatTextView calendarDayCell1;

  /**
   * calendarDayCell10 comes right after calendarDayCell1 because names are sorted as text, so no
   * cell can be reached by index from this declaration order.
   */
  @NonNull public final AppCompatTextView calendarDayCell10;

  @NonNull public final AppCompatTextView calendarDayCell11;

  @NonNull public final AppCompatTextView calendarDayCell12;

  @NonNull public final AppCompatTextView calendarDayCell13;

  @NonNull public final AppCompatTextView calendarDayCell14;

  @NonNull public final AppCompatTextView calendarDayCell15;

  @NonNull public final AppCompatTextView calendarDayCell16;

  @NonNull public final AppCompatTextView calendarDayCell17;

  @NonNull public final AppCompatTextView calendarDayCell18;

  @NonNull public final AppCompatTextView calendarDayCell19;

  /**
   * calendarDayCell2 follows calendarDayCell19 for the same text-sort reason; the numeric gap here
   * is expected, not a missing cell.
   */
  @NonNull public final AppCompatTextView calendarDayCell2;

  @NonNull public final AppCompatTextView calendarDayCell20;

  @NonNull public final AppCompatTextView calendarDayCell21;

  @NonNull public final AppCompatTextView calendarDayCell22;

  @NonNull public final AppCompatTextView calendarDayCell23;

  @NonNull public final AppCompatTextView calendarDayCell24;

  @NonNull public final AppCompatTextView calendarDayCell25;

  @NonNull public final AppCompatTextView calendarDayCell26;

  @NonNull public final AppCompatTextView calendarDayCell27;

  @NonNull public final AppCompatTextView calendarDayCell28;

  @NonNull public final AppCompatTextView calendarDayCell29;

  @NonNull public final AppCompatTextView calendarDayCell3;

  @NonNull public final AppCompatTextView calendarDayCell30;

  @NonNull public final AppCompatTextView calendarDayCell31;

  @NonNull public final AppCompatTextView calendarDayCell32;

  @NonNull public final AppCompatTextView calendarDayCell33;

  @NonNull public final AppCompatTextView calendarDayCell34;

  @NonNull public final AppCompatTextView calendarDayCell35;

  @NonNull public final AppCompatTextView calendarDayCell36;

  @NonNull public final AppCompatTextView calendarDayCell37;

  @NonNull public final AppCompatTextView calendarDayCell38;

  @NonNull public final AppCompatTextView calendarDayCell39;

  @NonNull public final AppCompatTextView calendarDayCell4;

  @NonNull public final AppCompatTextView calendarDayCell40;

  @NonNull public final AppCompatTextView calendarDayCell41;

  @NonNull public final AppCompatTextView calendarDayCell5;

  @NonNull public final AppCompatTextView calendarDayCell6;

  @NonNull public final AppCompatTextView calendarDayCell7;

  @NonNull public final AppCompatTextView calendarDayCell8;

  @NonNull public final AppCompatTextView calendarDayCell9;

  /**
   * The six rows are also required lookups in bind; their cells are separate fields, so the
   * binding exposes both the rows and the cells they hold.
   */
  @NonNull public final TableRow calendarDaysRow0;

  @NonNull public final TableRow calendarDaysRow1;

  @NonNull public final TableRow calendarDaysRow2;

  @NonNull public final TableRow calendarDaysRow3;

  @NonNull public final TableRow calendarDaysRow4;

  @NonNull public final TableRow calendarDaysRow5;

  /**
   * Holds the root cast to TableLayout rather than a separate child found by id, so it duplicates
   * rootView when the binding comes from bind.
   */
  @NonNull public final TableLayout daysTable;

  /**
   * Takes 50 positional arguments: the root, 42 cells, six rows and the table. Many share the type
   * AppCompatTextView, so swapping two arguments would still compile but would wire fields to the
   * wrong cells. bind passes them in exactly this order.
   */
  public ItemQcalendarDaysTableBinding(@NonNull TableLayout rootView,
      @NonNull AppCompatTextView calendarDayCell0, @NonNull AppCompatTextView calendarDayCell1,
      @NonNull AppCompatTextView calendarDayCell10, @NonNull AppCompatTextView calendarDayCell11,
      @NonNull AppCompatTextView calendarDayCell12, @NonNull AppCompatTextView calendarDayCell13,
      @NonNull AppCompatTextView calendarDayCell14, @NonNull AppCompatTextView calendarDayCell15,
      @NonNull AppCompatTextView calendarDayCell16, @NonNull AppCompatTextView calendarDayCell17,
      @NonNull AppCompatTextView calendarDayCell18, @NonNull AppCompatTextView calendarDayCell19,
      @NonNull AppCompatTextView calendarDayCell2, @NonNull AppCompatTextView calendarDayCell20,
      @NonNull AppCompatTextView calendarDayCell21, @NonNull AppCompatTextView calendarDayCell22,
      @NonNull AppCompatTextView calendarDayCell23, @NonNull AppCompatTextView calendarDayCell24,
      @NonNull AppCompatTextView calendarDayCell25, @NonNull AppCompatTextView calendarDayCell26,
      @NonNull AppCompatTextView calendarDayCell27, @NonNull AppCompatTextView calendarDayCell28,
      @NonNull AppCompatTextView calendarDayCell29, @NonNull AppCompatTextView calendarDayCell3,
      @NonNull AppCompatTextView calendarDayCell30, @NonNull AppCompatTextView calendarDayCell31,
      @NonNull AppCompatTextView calendarDayCell32, @NonNull AppCompatTextView calendarDayCell33,
      @NonNull AppCompatTextView calendarDayCell34, @NonNull AppCompatTextView calendarDayCell35,
      @NonNull AppCompatTextView calendarDayCell36, @NonNull AppCompatTextView calendarDayCell37,
      @NonNull AppCompatTextView calendarDayCell38, @NonNull AppCompatTextView calendarDayCell39,
      @NonNull AppCompatTextView calendarDayCell4, @NonNull AppCompatTextView calendarDayCell40,
      @NonNull AppCompatTextView calendarDayCell41, @NonNull AppCompatTextView calendarDayCell5,
      @NonNull AppCompatTextView calendarDayCell6, @NonNull AppCompatTextView calendarDayCell7,
      @NonNull AppCompatTextView calendarDayCell8, @NonNull AppCompatTextView calendarDayCell9,
      @NonNull TableRow calendarDaysRow0, @NonNull TableRow calendarDaysRow1,
      @NonNull TableRow calendarDaysRow2, @NonNull TableRow calendarDaysRow3,
      @NonNull TableRow calendarDaysRow4, @NonNull TableRow calendarDaysRow5,
      @NonNull TableLayout daysTable) {
    // The @NonNull marks are annotations only and add no runtime check, so the constructor stores
    // whatever references it receives.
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
    this.calendarDaysRow0 = calendarDaysRow0;
    this.calendarDaysRow1 = calendarDaysRow1;
    this.calendarDaysRow2 = calendarDaysRow2;
    this.calendarDaysRow3 = calendarDaysRow3;
    this.calendarDaysRow4 = calendarDaysRow4;
    this.calendarDaysRow5 = calendarDaysRow5;
    this.daysTable = daysTable;
  }

  /**
   * Fulfils the ViewBinding contract by returning the stored root without any lookup or cast.
   */
  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The view is therefore left unattached, and with no parent
   * LayoutInflater builds no LayoutParams from the layout's root attributes.
   */
  @NonNull
  public static ItemQcalendarDaysTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the LayoutParams for the inflated root. A caller that passes
   * true for attachToParent must also pass a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ItemQcalendarDaysTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses false for attachment no matter what the caller asks. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // TableLayout itself.
    View root = inflater.inflate(R.layout.item_qcalendar_days_table, parent, false);
    // Attaching by hand after inflation keeps the inflated TableLayout as the value handed to
    // bind, while still honouring the caller's request to add it to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing id fails here even though the view may
    // already sit in parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in declaration order and returns a binding only if
   * all 48 lookups succeed. The first lookup that returns null exits through the labelled block,
   * and the ids after it are never checked.
   */
  @NonNull
  public static ItemQcalendarDaysTableBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    // The block is left either by the return at its end on success or by a break on the first
    // missing view. The code after the block therefore runs only on failure.
    missingId: {
      // Each step assigns id before the lookup, so a break always leaves id naming the view just
      // searched for. For example, if cells 0 and 1 are found but calendarDayCell10 is not, the
      // third step breaks with id set to R.id.calendarDayCell10.
      id = R.id.calendarDayCell0;
      // findChildViewById is generic, so the result is cast to AppCompatTextView on assignment. A
      // view that exists under this id but has another type causes a ClassCastException, not the
      // missing-view error.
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

      // Lookups follow the same text-sorted order as the fields, so cell 2 is checked only after
      // cells 10 to 19.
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

      // calendarDayCell41 is the highest cell number, so cells span 0 to 41, which is 42 in all,
      // or six rows of seven.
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

      // Row lookups come after all cell lookups, so a layout missing both a cell and a row reports
      // the cell.
      id = R.id.calendarDaysRow0;
      TableRow calendarDaysRow0 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysRow0 == null) {
        break missingId;
      }

      id = R.id.calendarDaysRow1;
      TableRow calendarDaysRow1 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysRow1 == null) {
        break missingId;
      }

      id = R.id.calendarDaysRow2;
      TableRow calendarDaysRow2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysRow2 == null) {
        break missingId;
      }

      id = R.id.calendarDaysRow3;
      TableRow calendarDaysRow3 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysRow3 == null) {
        break missingId;
      }

      id = R.id.calendarDaysRow4;
      TableRow calendarDaysRow4 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysRow4 == null) {
        break missingId;
      }

      // Last id-based lookup. Reaching the next statement means all 42 cells and six rows were
      // found under rootView.
      id = R.id.calendarDaysRow5;
      TableRow calendarDaysRow5 = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysRow5 == null) {
        break missingId;
      }

      // The table is taken from the root itself, with no id lookup. The cast throws
      // ClassCastException if the layout's root is not a TableLayout, and that exception escapes
      // the labelled block instead of taking the missing-id path.
      TableLayout daysTable = (TableLayout) rootView;

      // The root is cast again here for the rootView argument, so rootView and daysTable refer to
      // the same object in every binding built by bind.
      return new ItemQcalendarDaysTableBinding((TableLayout) rootView, calendarDayCell0,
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
          calendarDaysRow0, calendarDaysRow1, calendarDaysRow2, calendarDaysRow3, calendarDaysRow4,
          calendarDaysRow5, daysTable);
    }
    // Turns the numeric id left by the break into its full resource name, so the message
    // identifies the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException whose message ends with the resource name of
    // the first missing view. Callers that catch it see only that one id, even if later views are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
