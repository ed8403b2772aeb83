/*
 * Wraps the btn_layout view tree and keeps typed references to its LinearLayout root and its two
 * AppCompatButton children, so callers skip repeated findViewById calls. Both inflate overloads
 * end in bind, the one place that finds the children and builds the object; bind also works on a
 * tree inflated elsewhere.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class BtnLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton idBtnCancelAddCur;

    @NonNull
    public final AppCompatButton idBtnOkAddCur;

    public BtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton idBtnCancelAddCur,
                            @NonNull AppCompatButton idBtnOkAddCur) {
        this.rootView = rootView;
        this.idBtnCancelAddCur = idBtnCancelAddCur;
        this.idBtnOkAddCur = idBtnOkAddCur;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BtnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The inflater gets false so it uses parent only for layout parameters, and addView below
        // attaches the view; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last resource id tried, so leaving this block reports the first child that
        // was not found.
        missingId:
        {
            id = R.id.idBtnCancelAddCur;
            AppCompatButton idBtnCancelAddCur = ViewBindings.findChildViewById(rootView, id);
            if (idBtnCancelAddCur == null) {
                break missingId;
            }

            id = R.id.idBtnOkAddCur;
            AppCompatButton idBtnOkAddCur = ViewBindings.findChildViewById(rootView, id);
            if (idBtnOkAddCur == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new BtnLayoutBinding((LinearLayout) rootView, idBtnCancelAddCur, idBtnOkAddCur);
        }
        // With no idBtnOkAddCur child, the message ends with a name of the form
        // package:id/idBtnOkAddCur.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
