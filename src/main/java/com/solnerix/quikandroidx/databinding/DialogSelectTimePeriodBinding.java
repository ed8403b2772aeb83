/*
 * Binds the dialog_select_time_period layout, a scrollable form with two date pickers, a day
 * count, a title and confirm and cancel buttons, to typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up eleven required ids in alphabetical order and stops at
 * the first one not found. The constructor only stores the references, which callers then read
 * through the final fields.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class DialogSelectTimePeriodBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final AppCompatButton buttonConfirm;

    @NonNull
    public final AppCompatTextView countDays;

    /**
     * dateEnd and dateEndView are two distinct text views with separate ids, and both are
     * required.
     */
    @NonNull
    public final AppCompatTextView dateEnd;

    @NonNull
    public final AppCompatTextView dateEndView;

    @NonNull
    public final AppCompatTextView dateStart;

    @NonNull
    public final AppCompatTextView dateStartView;

    /**
     * Typed as plain View, so any view class under the divider id is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * The two select containers are ConstraintLayouts, separate from the date text views, and each
     * must be present.
     */
    @NonNull
    public final ConstraintLayout selectDateEnd;

    @NonNull
    public final ConstraintLayout selectDateStart;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Public and unchecked, so it accepts nulls despite the annotations; bind is the path that
     * ensures each view exists.
     */
    public DialogSelectTimePeriodBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonConfirm,
            @NonNull AppCompatTextView countDays, @NonNull AppCompatTextView dateEnd,
            @NonNull AppCompatTextView dateEndView, @NonNull AppCompatTextView dateStart,
            @NonNull AppCompatTextView dateStartView, @NonNull View divider,
            @NonNull ConstraintLayout selectDateEnd, @NonNull ConstraintLayout selectDateStart,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.countDays = countDays;
        this.dateEnd = dateEnd;
        this.dateEndView = dateEndView;
        this.dateStart = dateStart;
        this.dateStartView = dateStartView;
        this.divider = divider;
        this.selectDateEnd = selectDateEnd;
        this.selectDateStart = selectDateStart;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the returned root is the scroll view itself;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_select_time_period, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectTimePeriodBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_cancel;
            // A view with this id that is not an AppCompatButton throws ClassCastException here
            // instead of being treated as missing.
            AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_confirm;
            AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.count_days;
            AppCompatTextView countDays = ViewBindings.findChildViewById(rootView, id);
            if (countDays == null) {
                break missingId;
            }

            id = R.id.date_end;
            AppCompatTextView dateEnd = ViewBindings.findChildViewById(rootView, id);
            if (dateEnd == null) {
                break missingId;
            }

            id = R.id.date_end_view;
            AppCompatTextView dateEndView = ViewBindings.findChildViewById(rootView, id);
            if (dateEndView == null) {
                break missingId;
            }

            id = R.id.date_start;
            AppCompatTextView dateStart = ViewBindings.findChildViewById(rootView, id);
            if (dateStart == null) {
                break missingId;
            }

            id = R.id.date_start_view;
            AppCompatTextView dateStartView = ViewBindings.findChildViewById(rootView, id);
            if (dateStartView == null) {
                break missingId;
            }

            id = R.id.divider;
            // This lookup fails only if no view carries the divider id, because the declared type
            // is View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.select_date_end;
            ConstraintLayout selectDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (selectDateEnd == null) {
                break missingId;
            }

            id = R.id.select_date_start;
            ConstraintLayout selectDateStart = ViewBindings.findChildViewById(rootView, id);
            if (selectDateStart == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root passed in is a NestedScrollView.
            return new DialogSelectTimePeriodBinding((NestedScrollView) rootView, buttonCancel,
                    buttonConfirm, countDays, dateEnd, dateEndView, dateStart, dateStartView, divider,
                    selectDateEnd, selectDateStart, title);
        }
        // For example, if select_date_end and title are both absent, the message names
        // select_date_end, because that lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
