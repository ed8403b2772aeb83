/*
 * Binds the notification screen layout. inflate builds the view tree from its layout resource with
 * a RelativeLayout root. bind then looks up five required child views by ID and keeps them in
 * final fields next to that root. Callers show getRoot and reach the notification list, the
 * empty-state container, its image and two text views through the fields. If any child is absent,
 * bind throws a NullPointerException naming that ID instead of returning a partially filled
 * object.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentNotificationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerEmpty;

    @NonNull
    public final AppCompatImageView imageView9;

    @NonNull
    public final RecyclerView rvNotifications;

    @NonNull
    public final AppCompatTextView textView32;

    @NonNull
    public final AppCompatTextView textView42;

    /**
     * Stores the views as given with no checks; use bind to get the missing-view checks.
     */
    public FragmentNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerEmpty, @NonNull AppCompatImageView imageView9,
            @NonNull RecyclerView rvNotifications, @NonNull AppCompatTextView textView32,
            @NonNull AppCompatTextView textView42) {
        this.rootView = rootView;
        this.containerEmpty = containerEmpty;
        this.imageView9 = imageView9;
        this.rvNotifications = rvNotifications;
        this.textView32 = textView32;
        this.textView42 = textView42;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand afterwards, so
        // the value passed on is the layout's own top view and never the parent; attachToParent
        // true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block to one shared error path, and id is
        // reassigned before each lookup, so after a break it holds the ID that was not found;
        // lookups run in a fixed order, so with both containerEmpty and textView42 missing, the
        // message names containerEmpty.
        missingId: {
            id = R.id.containerEmpty;
            RelativeLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (containerEmpty == null) {
                break missingId;
            }

            id = R.id.imageView9;
            AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.rv_notifications;
            RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
            if (rvNotifications == null) {
                break missingId;
            }

            id = R.id.textView32;
            AppCompatTextView textView32 = ViewBindings.findChildViewById(rootView, id);
            if (textView32 == null) {
                break missingId;
            }

            id = R.id.textView42;
            AppCompatTextView textView42 = ViewBindings.findChildViewById(rootView, id);
            if (textView42 == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; any other root type throws
            // ClassCastException here, after all five children were found.
            return new FragmentNotificationBinding((RelativeLayout) rootView, containerEmpty,
                    imageView9, rvNotifications, textView32, textView42);
        }
        // getResourceName turns the numeric ID into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
