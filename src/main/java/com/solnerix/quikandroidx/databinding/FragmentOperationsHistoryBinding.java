/*
 * Binds the operations-history screen. inflate builds the tree from its layout with a
 * ConstraintLayout root. bind then looks up ten required children by ID: a search field with a
 * clear icon and its container, a filter card with its image, two date-period text views, the
 * history RecyclerView and the empty-state views. The result keeps each view in a public final
 * field, so callers reach the views without repeated lookups. Lookups run in declaration order,
 * and the first missing one aborts with a NullPointerException naming its resource, so no object
 * with a null field is returned.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOperationsHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView datePeriodTv;

    @NonNull
    public final RelativeLayout emptyListImg;

    @NonNull
    public final MaterialCardView filterBtn;

    @NonNull
    public final ImageView filterImg;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView labelDatePeriodTv;

    @NonNull
    public final AppCompatEditText operationSearch;

    @NonNull
    public final AppCompatImageView searchClear;

    /**
     * A ConstraintLayout found inside the root, separate from rootView even though both have the
     * same type.
     */
    @NonNull
    public final ConstraintLayout searchLyt;

    @NonNull
    public final AppCompatTextView textNotOrders;

    /**
     * Accepts views as passed, without checks; only bind verifies that each one exists.
     */
    public FragmentOperationsHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView datePeriodTv, @NonNull RelativeLayout emptyListImg,
            @NonNull MaterialCardView filterBtn, @NonNull ImageView filterImg,
            @NonNull RecyclerView historyList, @NonNull TextView labelDatePeriodTv,
            @NonNull AppCompatEditText operationSearch, @NonNull AppCompatImageView searchClear,
            @NonNull ConstraintLayout searchLyt, @NonNull AppCompatTextView textNotOrders) {
        this.rootView = rootView;
        this.datePeriodTv = datePeriodTv;
        this.emptyListImg = emptyListImg;
        this.filterBtn = filterBtn;
        this.filterImg = filterImg;
        this.historyList = historyList;
        this.labelDatePeriodTv = labelDatePeriodTv;
        this.operationSearch = operationSearch;
        this.searchClear = searchClear;
        this.searchLyt = searchLyt;
        this.textNotOrders = textNotOrders;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the view is added manually below, so
        // the returned root is always the layout's top view.
        View root = inflater.inflate(R.layout.fragment_operations_history, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOperationsHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and every failed check breaks out of this labeled block; if
        // filterImg is missing, id still holds R.id.filterImg, the six lookups after it are
        // skipped, and the error path names filterImg.
        missingId: {
            id = R.id.datePeriodTv;
            // The generic return type takes the declared variable's type, so a layout view of a
            // different class surfaces as a ClassCastException at this assignment rather than as a
            // missing ID.
            TextView datePeriodTv = ViewBindings.findChildViewById(rootView, id);
            if (datePeriodTv == null) {
                break missingId;
            }

            id = R.id.emptyListImg;
            RelativeLayout emptyListImg = ViewBindings.findChildViewById(rootView, id);
            if (emptyListImg == null) {
                break missingId;
            }

            id = R.id.filterBtn;
            MaterialCardView filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.filterImg;
            ImageView filterImg = ViewBindings.findChildViewById(rootView, id);
            if (filterImg == null) {
                break missingId;
            }

            id = R.id.historyList;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.labelDatePeriodTv;
            TextView labelDatePeriodTv = ViewBindings.findChildViewById(rootView, id);
            if (labelDatePeriodTv == null) {
                break missingId;
            }

            id = R.id.operationSearch;
            AppCompatEditText operationSearch = ViewBindings.findChildViewById(rootView, id);
            if (operationSearch == null) {
                break missingId;
            }

            id = R.id.searchClear;
            AppCompatImageView searchClear = ViewBindings.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.searchLyt;
            ConstraintLayout searchLyt = ViewBindings.findChildViewById(rootView, id);
            if (searchLyt == null) {
                break missingId;
            }

            id = R.id.textNotOrders;
            AppCompatTextView textNotOrders = ViewBindings.findChildViewById(rootView, id);
            if (textNotOrders == null) {
                break missingId;
            }

            // Requires the passed root to be a ConstraintLayout; any other type throws
            // ClassCastException here.
            return new FragmentOperationsHistoryBinding((ConstraintLayout) rootView, datePeriodTv,
                    emptyListImg, filterBtn, filterImg, historyList, labelDatePeriodTv,
                    operationSearch, searchClear, searchLyt, textNotOrders);
        }
        // Only reached through a break; getResourceName turns the ID into a readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
