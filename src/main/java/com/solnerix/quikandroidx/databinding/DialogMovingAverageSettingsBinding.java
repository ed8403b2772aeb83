/*
 * Connects the dialog_moving_average_settings layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id in a fixed order and passes
 * what it finds to the constructor. Three of the fields are themselves bindings, made by calling
 * another binding class's bind on the found child. Apart from these references, which are set once
 * and never reassigned, the object holds no state.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.slider.Slider;

public final class DialogMovingAverageSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a nested binding rather than the raw view, so the views inside
     * dialog_custom_element_field are reached through this object.
     */
    @NonNull
    public final CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField;

    @NonNull
    public final CustomSwitchForSelectIndicatorTypeBinding dialogCustomElementType;

    @NonNull
    public final Slider dialogFirstSeekbar;

    @NonNull
    public final AppCompatTextView dialogSeekbarLeftText;

    @NonNull
    public final AppCompatTextView dialogSeekbarRightText;

    @NonNull
    public final CustomIndicatorSettingsDialogToolbarBinding dialogToolbar;

    /**
     * Public, so a binding can be built from views obtained elsewhere, but nothing here checks the
     * arguments against null; only bind guarantees that each view was found.
     */
    public DialogMovingAverageSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField,
            @NonNull CustomSwitchForSelectIndicatorTypeBinding dialogCustomElementType,
            @NonNull Slider dialogFirstSeekbar, @NonNull AppCompatTextView dialogSeekbarLeftText,
            @NonNull AppCompatTextView dialogSeekbarRightText,
            @NonNull CustomIndicatorSettingsDialogToolbarBinding dialogToolbar) {
        this.rootView = rootView;
        this.dialogCustomElementField = dialogCustomElementField;
        this.dialogCustomElementType = dialogCustomElementType;
        this.dialogFirstSeekbar = dialogFirstSeekbar;
        this.dialogSeekbarLeftText = dialogSeekbarLeftText;
        this.dialogSeekbarRightText = dialogSeekbarRightText;
        this.dialogToolbar = dialogToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMovingAverageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMovingAverageSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, passing parent only so that layout params are
        // generated for the root; attaching by hand below keeps the returned root the inflated
        // view rather than the parent.
        View root = inflater.inflate(R.layout.dialog_moving_average_settings, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the single-argument
            // overload never takes this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMovingAverageSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog_custom_element_field;
            View dialogCustomElementField = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomElementField == null) {
                break missingId;
            }
            // The found view is only checked for presence here and then handed to the nested
            // binding's bind.
            CustomSwitchForSelectIndicatorFieldBinding binding_dialogCustomElementField = CustomSwitchForSelectIndicatorFieldBinding.bind(dialogCustomElementField);

            id = R.id.dialog_custom_element_type;
            View dialogCustomElementType = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomElementType == null) {
                break missingId;
            }
            CustomSwitchForSelectIndicatorTypeBinding binding_dialogCustomElementType = CustomSwitchForSelectIndicatorTypeBinding.bind(dialogCustomElementType);

            id = R.id.dialog_first_seekbar;
            // The lookup returns whatever type the variable declares, so a view with this id but
            // of another class throws ClassCastException at this assignment instead of yielding
            // null.
            Slider dialogFirstSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (dialogFirstSeekbar == null) {
                break missingId;
            }

            id = R.id.dialog_seekbar_left_text;
            AppCompatTextView dialogSeekbarLeftText = ViewBindings.findChildViewById(rootView, id);
            if (dialogSeekbarLeftText == null) {
                break missingId;
            }

            id = R.id.dialog_seekbar_right_text;
            AppCompatTextView dialogSeekbarRightText = ViewBindings.findChildViewById(rootView, id);
            if (dialogSeekbarRightText == null) {
                break missingId;
            }

            id = R.id.dialogToolbar;
            View dialogToolbar = ViewBindings.findChildViewById(rootView, id);
            if (dialogToolbar == null) {
                break missingId;
            }
            CustomIndicatorSettingsDialogToolbarBinding binding_dialogToolbar = CustomIndicatorSettingsDialogToolbarBinding.bind(dialogToolbar);

            return new DialogMovingAverageSettingsBinding((LinearLayout) rootView, binding_dialogCustomElementField, binding_dialogCustomElementType, dialogFirstSeekbar, dialogSeekbarLeftText, dialogSeekbarRightText, binding_dialogToolbar);
        }
        // Reached only through a break, so id holds the first missing id in lookup order; if both
        // the slider and the toolbar are absent, the message names dialog_first_seekbar in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
