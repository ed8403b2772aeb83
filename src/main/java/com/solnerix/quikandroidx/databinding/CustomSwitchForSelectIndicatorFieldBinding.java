/*
 * Wraps the custom_switch_for_select_indicator_field view tree and gives typed access to its
 * LinearLayout root and four AppCompatRadioButton children. The inflate overloads produce the tree
 * and pass it to bind. bind resolves the four buttons one after another and returns a binding only
 * when all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * The binding only holds references; it sets no checked state, listeners or grouping on the radio
 * buttons.
 */
public final class CustomSwitchForSelectIndicatorFieldBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatRadioButton closeField;

    @NonNull
    public final AppCompatRadioButton highField;

    @NonNull
    public final AppCompatRadioButton lowField;

    @NonNull
    public final AppCompatRadioButton openField;

    /**
     * The stored arguments are not checked. Objects built by bind always carry all four buttons,
     * while direct construction relies on the caller.
     */
    public CustomSwitchForSelectIndicatorFieldBinding(@NonNull LinearLayout rootView,
                                                      @NonNull AppCompatRadioButton closeField,
                                                      @NonNull AppCompatRadioButton highField,
                                                      @NonNull AppCompatRadioButton lowField,
                                                      @NonNull AppCompatRadioButton openField) {
        this.rootView = rootView;
        this.closeField = closeField;
        this.highField = highField;
        this.lowField = lowField;
        this.openField = openField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSwitchForSelectIndicatorFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSwitchForSelectIndicatorFieldBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // With false passed to the inflater, parent only supplies layout parameters. The addView
        // below attaches on request and fails if parent is null at that point.
        View root = inflater.inflate(R.layout.custom_switch_for_select_indicator_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSwitchForSelectIndicatorFieldBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is close_field, high_field, low_field, open_field, which matches the
        // field-name order rather than any on-screen order. id names the button being checked when
        // a break happens.
        missingId:
        {
            id = R.id.close_field;
            AppCompatRadioButton closeField = ViewBindings.findChildViewById(rootView, id);
            if (closeField == null) {
                break missingId;
            }

            id = R.id.high_field;
            AppCompatRadioButton highField = ViewBindings.findChildViewById(rootView, id);
            if (highField == null) {
                break missingId;
            }

            // Reaching this step means close_field and high_field were found. A missing low_field
            // stops here, and open_field is never searched.
            id = R.id.low_field;
            AppCompatRadioButton lowField = ViewBindings.findChildViewById(rootView, id);
            if (lowField == null) {
                break missingId;
            }

            id = R.id.open_field;
            AppCompatRadioButton openField = ViewBindings.findChildViewById(rootView, id);
            if (openField == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // though all four buttons were found.
            return new CustomSwitchForSelectIndicatorFieldBinding((LinearLayout) rootView, closeField, highField,
                    lowField, openField);
        }
        // For an absent open_field, the message ends with a name of the form
        // package:id/open_field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
