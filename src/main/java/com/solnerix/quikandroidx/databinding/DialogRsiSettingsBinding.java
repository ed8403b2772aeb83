/*
 * Binds the dialog_rsi_settings layout to a field selector, a slider with two side labels and a
 * toolbar. inflate builds the tree and passes it to bind, which looks each id up in order and
 * stops at the first one missing. The selector and the toolbar are wrapped in nested bindings by
 * calling their own bind on the found view. The ids match those in the moving average dialog,
 * without the type selector.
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

public final class DialogRsiSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Nested binding, so the views inside the field selector are reached through it rather than
     * from this object.
     */
    @NonNull
    public final CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField;

    @NonNull
    public final Slider dialogFirstSeekbar;

    @NonNull
    public final AppCompatTextView dialogSeekbarLeftText;

    @NonNull
    public final AppCompatTextView dialogSeekbarRightText;

    /**
     * Nested binding for the toolbar included under dialogToolbar, an id in camel case unlike the
     * others.
     */
    @NonNull
    public final CustomIndicatorSettingsDialogToolbarBinding dialogToolbar;

    /**
     * No null checks are made here; only bind guarantees that every argument was found in the
     * tree.
     */
    public DialogRsiSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull CustomSwitchForSelectIndicatorFieldBinding dialogCustomElementField,
            @NonNull Slider dialogFirstSeekbar, @NonNull AppCompatTextView dialogSeekbarLeftText,
            @NonNull AppCompatTextView dialogSeekbarRightText,
            @NonNull CustomIndicatorSettingsDialogToolbarBinding dialogToolbar) {
        this.rootView = rootView;
        this.dialogCustomElementField = dialogCustomElementField;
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
    public static DialogRsiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRsiSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and passes parent only for layout params; the manual attach
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_rsi_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRsiSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog_custom_element_field;
            View dialogCustomElementField = ViewBindings.findChildViewById(rootView, id);
            if (dialogCustomElementField == null) {
                break missingId;
            }
            // Presence is checked before the nested bind is called, so a missing selector is
            // reported by this id.
            CustomSwitchForSelectIndicatorFieldBinding binding_dialogCustomElementField = CustomSwitchForSelectIndicatorFieldBinding.bind(dialogCustomElementField);

            id = R.id.dialog_first_seekbar;
            // A view with this id that is not a Slider throws ClassCastException at this
            // assignment.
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

            // The root is cast to LinearLayout, so bind must receive this layout's root.
            return new DialogRsiSettingsBinding((LinearLayout) rootView, binding_dialogCustomElementField, dialogFirstSeekbar, dialogSeekbarLeftText, dialogSeekbarRightText, binding_dialogToolbar);
        }
        // If the left label is the first view missing, the message names dialog_seekbar_left_text,
        // even when views looked up later are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
