/*
 * Wraps the custom_indicator_settings_dialog_toolbar view tree, giving typed access to a
 * LinearLayout root, two AppCompatImageButton children and one AppCompatTextView. The flow is
 * inflate, then bind. bind checks each child in turn and returns a binding only if all three
 * exist. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * views for its lifetime.
 */
public final class CustomIndicatorSettingsDialogToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton dialogDrawIndicatorCancelButton;

    @NonNull
    public final AppCompatImageButton dialogSaveParamButton;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    /**
     * The arguments are stored without checks. Objects from bind are guaranteed complete; direct
     * callers must pass real views themselves.
     */
    public CustomIndicatorSettingsDialogToolbarBinding(@NonNull LinearLayout rootView,
                                                       @NonNull AppCompatImageButton dialogDrawIndicatorCancelButton,
                                                       @NonNull AppCompatImageButton dialogSaveParamButton,
                                                       @NonNull AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.dialogDrawIndicatorCancelButton = dialogDrawIndicatorCancelButton;
        this.dialogSaveParamButton = dialogSaveParamButton;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomIndicatorSettingsDialogToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomIndicatorSettingsDialogToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent,
                                                                      boolean attachToParent) {
        // Inflating with attachToParent false lets parent provide layout parameters without adding
        // the view. The explicit addView then adds it, and a null parent with attachToParent true
        // fails there.
        View root = inflater.inflate(R.layout.custom_indicator_settings_dialog_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomIndicatorSettingsDialogToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The order is the cancel button, the save button, then toolbarTitle. id tracks the
        // current one, so a break here reports that child and skips the rest.
        missingId:
        {
            id = R.id.dialog_draw_indicator_cancel_button;
            AppCompatImageButton dialogDrawIndicatorCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogDrawIndicatorCancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_save_param_button;
            AppCompatImageButton dialogSaveParamButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogSaveParamButton == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // three lookups succeeded.
            return new CustomIndicatorSettingsDialogToolbarBinding((LinearLayout) rootView,
                    dialogDrawIndicatorCancelButton, dialogSaveParamButton, toolbarTitle);
        }
        // For a missing save button, the resulting message ends with a name of the form
        // package:id/dialog_save_param_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
