/*
 * Binds the orders screen layout. inflate creates the tree from its resource with a LinearLayout
 * root. bind then looks up eight required children and stores each in a final field: an order-type
 * RadioGroup, a search field with a clear icon, the orders RecyclerView, help and empty-state
 * texts, an empty-state container and an image. Callers show getRoot and work through the fields.
 * The first ID not found, in lookup order, aborts binding with a NullPointerException naming its
 * resource.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentOrdersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final RadioGroup orderTypeSelector;

    @NonNull
    public final RecyclerView ordersRV;

    @NonNull
    public final AppCompatImageView searchClear;

    @NonNull
    public final AppCompatEditText searchOrderET;

    @NonNull
    public final AppCompatTextView tvEmpty;

    @NonNull
    public final AppCompatTextView tvOrdersHelp;

    /**
     * The field name is the camel-case form of the resource ID view_empty_container, so searches
     * for one will not match the other.
     */
    @NonNull
    public final RelativeLayout viewEmptyContainer;

    /**
     * Performs no checks on the views passed in; bind is where missing views are detected.
     */
    public FragmentOrdersBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imageView2, @NonNull RadioGroup orderTypeSelector,
            @NonNull RecyclerView ordersRV, @NonNull AppCompatImageView searchClear,
            @NonNull AppCompatEditText searchOrderET, @NonNull AppCompatTextView tvEmpty,
            @NonNull AppCompatTextView tvOrdersHelp, @NonNull RelativeLayout viewEmptyContainer) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.orderTypeSelector = orderTypeSelector;
        this.ordersRV = ordersRV;
        this.searchClear = searchClear;
        this.searchOrderET = searchOrderET;
        this.tvEmpty = tvEmpty;
        this.tvOrdersHelp = tvOrdersHelp;
        this.viewEmptyContainer = viewEmptyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so no container layout params apply and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the code below instead of the inflater, so the returned
        // binding's root is the layout's top view.
        View root = inflater.inflate(R.layout.fragment_orders, parent, false);
        // A true flag with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks out on null; if tvEmpty is missing, id is
        // R.id.tvEmpty, the last two lookups are skipped, and the message names tvEmpty.
        missingId: {
            id = R.id.imageView2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.orderTypeSelector;
            // The variable's declared type fixes the cast, so a layout view that is not a
            // RadioGroup fails here with ClassCastException.
            RadioGroup orderTypeSelector = ViewBindings.findChildViewById(rootView, id);
            if (orderTypeSelector == null) {
                break missingId;
            }

            id = R.id.ordersRV;
            RecyclerView ordersRV = ViewBindings.findChildViewById(rootView, id);
            if (ordersRV == null) {
                break missingId;
            }

            id = R.id.searchClear;
            AppCompatImageView searchClear = ViewBindings.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.searchOrderET;
            AppCompatEditText searchOrderET = ViewBindings.findChildViewById(rootView, id);
            if (searchOrderET == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvOrdersHelp;
            AppCompatTextView tvOrdersHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvOrdersHelp == null) {
                break missingId;
            }

            // The snake-case resource ID is looked up, but the result is stored in the camel-case
            // field viewEmptyContainer.
            id = R.id.view_empty_container;
            RelativeLayout viewEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewEmptyContainer == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a root of another type throws ClassCastException.
            return new FragmentOrdersBinding((LinearLayout) rootView, imageView2, orderTypeSelector,
                    ordersRV, searchClear, searchOrderET, tvEmpty, tvOrdersHelp,
                    viewEmptyContainer);
        }
        // Turns the last attempted ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
