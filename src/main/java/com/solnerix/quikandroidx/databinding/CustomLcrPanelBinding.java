/*
 * Wraps the custom_lcr_panel view tree. It holds its ConstraintLayout root and three parallel
 * groups of children: a plain View panel plus title and value AppCompatTextViews for the left,
 * center and right positions. Either inflate overload inflates the layout and passes its root to
 * bind. bind resolves all nine children and returns the binding only if every lookup succeeds;
 * otherwise it throws and names the first id it did not find.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class CustomLcrPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three panel fields are typed only as View, so bind accepts any widget class for them.
     * The title and value fields must be AppCompatTextView.
     */
    @NonNull
    public final View centerPanel;

    @NonNull
    public final AppCompatTextView centerTitle;

    @NonNull
    public final AppCompatTextView centerValue;

    @NonNull
    public final View leftPanel;

    @NonNull
    public final AppCompatTextView leftTitle;

    @NonNull
    public final AppCompatTextView leftValue;

    @NonNull
    public final View rightPanel;

    @NonNull
    public final AppCompatTextView rightTitle;

    @NonNull
    public final AppCompatTextView rightValue;

    /**
     * The arguments are stored without checks. The non-null guarantee on these fields comes from
     * bind, which calls this only when all nine views were found.
     */
    public CustomLcrPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View centerPanel,
                                 @NonNull AppCompatTextView centerTitle, @NonNull AppCompatTextView centerValue,
                                 @NonNull View leftPanel, @NonNull AppCompatTextView leftTitle,
                                 @NonNull AppCompatTextView leftValue, @NonNull View rightPanel,
                                 @NonNull AppCompatTextView rightTitle, @NonNull AppCompatTextView rightValue) {
        this.rootView = rootView;
        this.centerPanel = centerPanel;
        this.centerTitle = centerTitle;
        this.centerValue = centerValue;
        this.leftPanel = leftPanel;
        this.leftTitle = leftTitle;
        this.leftValue = leftValue;
        this.rightPanel = rightPanel;
        this.rightTitle = rightTitle;
        this.rightValue = rightValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLcrPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLcrPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates detached so parent only shapes layout parameters, then attaches through addView
        // when asked. That path requires parent to be non-null.
        View root = inflater.inflate(R.layout.custom_lcr_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLcrPanelBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run center, left, right, each as panel, title, value. id holds the current
        // id, so the first gap in that order is the one reported.
        missingId:
        {
            id = R.id.centerPanel;
            View centerPanel = ViewBindings.findChildViewById(rootView, id);
            if (centerPanel == null) {
                break missingId;
            }

            id = R.id.centerTitle;
            AppCompatTextView centerTitle = ViewBindings.findChildViewById(rootView, id);
            if (centerTitle == null) {
                break missingId;
            }

            id = R.id.centerValue;
            AppCompatTextView centerValue = ViewBindings.findChildViewById(rootView, id);
            if (centerValue == null) {
                break missingId;
            }

            // The center group is fully resolved before this step. If leftPanel is missing, the
            // thrown message names leftPanel, and the right group is never searched.
            id = R.id.leftPanel;
            View leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.leftTitle;
            AppCompatTextView leftTitle = ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }

            id = R.id.leftValue;
            AppCompatTextView leftValue = ViewBindings.findChildViewById(rootView, id);
            if (leftValue == null) {
                break missingId;
            }

            id = R.id.rightPanel;
            View rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // Each lookup is scoped to rootView, so titles and values with the same ids in other
            // inflated layouts are not picked up.
            id = R.id.rightTitle;
            AppCompatTextView rightTitle = ViewBindings.findChildViewById(rootView, id);
            if (rightTitle == null) {
                break missingId;
            }

            id = R.id.rightValue;
            AppCompatTextView rightValue = ViewBindings.findChildViewById(rootView, id);
            if (rightValue == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here and throws ClassCastException if the
            // layout's root is another type.
            return new CustomLcrPanelBinding((ConstraintLayout) rootView, centerPanel, centerTitle, centerValue,
                    leftPanel, leftTitle, leftValue, rightPanel, rightTitle, rightValue);
        }
        // getResourceName converts the numeric id into a readable name such as
        // package:id/rightValue for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
