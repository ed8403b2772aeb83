/*
 * Wraps the custom_spinner_with_bubble view tree and keeps typed references to its
 * ConstraintLayout root, an AppCompatImageButton, an AppCompatTextView and an AppCompatSpinner.
 * inflate builds the tree and calls bind. bind finds each child under the root, in field order,
 * and builds the binding only when all are present.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class CustomSpinnerWithBubbleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton arrow;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Must be an AppCompatSpinner in the layout. A plain widget with this id fails the generic
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final AppCompatSpinner valueSpinner;

    public CustomSpinnerWithBubbleBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatImageButton arrow, @NonNull AppCompatTextView title,
                                          @NonNull AppCompatSpinner valueSpinner) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.title = title;
        this.valueSpinner = valueSpinner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSpinnerWithBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSpinnerWithBubbleBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent contributes only layout parameters.
        // addView performs the attach and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.custom_spinner_with_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSpinnerWithBubbleBinding bind(@NonNull View rootView) {
        int id;
        // The order is arrow, title, valueSpinner. id holds the one being checked, so a break
        // reports exactly that child.
        missingId:
        {
            id = R.id.arrow;
            AppCompatImageButton arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // The search is scoped to rootView, so the title id also used by other layouts does
            // not clash here.
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.valueSpinner;
            AppCompatSpinner valueSpinner = ViewBindings.findChildViewById(rootView, id);
            if (valueSpinner == null) {
                break missingId;
            }

            // This throws ClassCastException if the root is not a ConstraintLayout.
            return new CustomSpinnerWithBubbleBinding((ConstraintLayout) rootView, arrow, title, valueSpinner);
        }
        // If valueSpinner is missing, the message ends with package:id/valueSpinner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
