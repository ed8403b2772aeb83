/*
 * Wraps the custom_edit_text_with_stepper view tree. It holds its ConstraintLayout root, three
 * AppCompatImageButton children, a Guideline, three AppCompatTextView children and one
 * AppCompatEditText. Calls flow one way: either inflate overload inflates the layout and passes
 * the root to bind. bind finds all eight children in a fixed order and builds the binding only
 * when every one is present; otherwise it throws and names the first id it could not find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class CustomEditTextWithStepperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton clearTextBtn;

    @NonNull
    public final AppCompatImageButton customStepperMinusBtn;

    @NonNull
    public final AppCompatImageButton customStepperPlusBtn;

    /**
     * A Guideline is a ConstraintLayout helper with no drawn content, yet bind still requires it.
     * Removing it from the layout makes binding fail.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView subtitleAdd;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The only editable child, typed as AppCompatEditText, so an id of value on a plain TextView
     * fails the generic assignment in bind.
     */
    @NonNull
    public final AppCompatEditText value;

    public CustomEditTextWithStepperBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AppCompatImageButton clearTextBtn,
                                            @NonNull AppCompatImageButton customStepperMinusBtn,
                                            @NonNull AppCompatImageButton customStepperPlusBtn,
                                            @NonNull Guideline guideline, @NonNull AppCompatTextView subtitle,
                                            @NonNull AppCompatTextView subtitleAdd,
                                            @NonNull AppCompatTextView title, @NonNull AppCompatEditText value) {
        this.rootView = rootView;
        this.clearTextBtn = clearTextBtn;
        this.customStepperMinusBtn = customStepperMinusBtn;
        this.customStepperPlusBtn = customStepperPlusBtn;
        this.guideline = guideline;
        this.subtitle = subtitle;
        this.subtitleAdd = subtitleAdd;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomEditTextWithStepperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomEditTextWithStepperBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument stops the inflater from attaching, so parent influences only layout
        // parameters. addView then attaches the view when asked, and that path needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.custom_edit_text_with_stepper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomEditTextWithStepperBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow field-name order: clearTextBtn, the minus and plus buttons,
        // guideline, subtitle, subtitleAdd, title, value. id always holds the id being checked, so
        // the error names the first gap in that sequence.
        missingId:
        {
            id = R.id.clear_text_btn;
            AppCompatImageButton clearTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearTextBtn == null) {
                break missingId;
            }

            id = R.id.custom_stepper_minus_btn;
            AppCompatImageButton customStepperMinusBtn = ViewBindings.findChildViewById(rootView, id);
            if (customStepperMinusBtn == null) {
                break missingId;
            }

            id = R.id.custom_stepper_plus_btn;
            AppCompatImageButton customStepperPlusBtn = ViewBindings.findChildViewById(rootView, id);
            if (customStepperPlusBtn == null) {
                break missingId;
            }

            // The guideline id is resolved like the widgets. A layout that drops the Guideline
            // stops binding at this step, before subtitle is searched.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.subtitleAdd;
            AppCompatTextView subtitleAdd = ViewBindings.findChildViewById(rootView, id);
            if (subtitleAdd == null) {
                break missingId;
            }

            // The search is scoped to rootView, so the same title id used by other layouts
            // elsewhere in the window does not interfere.
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            AppCompatEditText value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // This is reached only when all eight lookups returned views. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new CustomEditTextWithStepperBinding((ConstraintLayout) rootView, clearTextBtn, customStepperMinusBtn,
                    customStepperPlusBtn, guideline, subtitle, subtitleAdd, title, value);
        }
        // For example, if subtitleAdd is absent, the message ends with package:id/subtitleAdd, and
        // title and value are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
