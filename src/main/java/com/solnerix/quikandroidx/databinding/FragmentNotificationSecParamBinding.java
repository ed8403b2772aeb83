/*
 * Binds a layout whose top-level view is itself a RecyclerView, so one view serves as both
 * rootView and rvNotificationDetailed. inflate creates that view from its layout resource, and
 * bind only checks it and casts it. No child lookup happens, so no ID can be reported missing.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnerix.quikandroidx.R;

public final class FragmentNotificationSecParamBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvNotificationDetailed;

    public FragmentNotificationSecParamBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvNotificationDetailed) {
        this.rootView = rootView;
        this.rvNotificationDetailed = rvNotificationDetailed;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationSecParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationSecParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params and attaches by hand; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notification_sec_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationSecParamBinding bind(@NonNull View rootView) {
        // Casting null would succeed without error, so this check is the only thing that keeps
        // null out of both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a RecyclerView; both fields then
        // reference this same object.
        RecyclerView rvNotificationDetailed = (RecyclerView) rootView;

        return new FragmentNotificationSecParamBinding((RecyclerView) rootView,
                rvNotificationDetailed);
    }
}
