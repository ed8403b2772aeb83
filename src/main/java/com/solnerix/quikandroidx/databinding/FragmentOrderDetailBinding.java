/*
 * Binds the order-detail layout, a ConstraintLayout root holding an included sub-layout and a
 * RecyclerView. bind finds the included view's root by ID and hands it to IncludeFabBinding.bind.
 * The result then exposes that nested binding object instead of a raw view. A missing top-level ID
 * stops binding with a NullPointerException naming it.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds a binding object rather than a view; reach the included views through its fields.
     */
    @NonNull
    public final IncludeFabBinding includeFab;

    @NonNull
    public final RecyclerView rvOrderDetailed;

    public FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeFabBinding includeFab, @NonNull RecyclerView rvOrderDetailed) {
        this.rootView = rootView;
        this.includeFab = includeFab;
        this.rvOrderDetailed = rvOrderDetailed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater; attachToParent true needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_fab;
            // Fetched as a plain View, because only the nested binding needs its concrete type.
            View includeFab = ViewBindings.findChildViewById(rootView, id);
            if (includeFab == null) {
                break missingId;
            }
            // Called outside the missing-ID path, so any exception it throws passes straight out;
            // it also runs before rvOrderDetailed is looked up.
            IncludeFabBinding binding_includeFab = IncludeFabBinding.bind(includeFab);

            id = R.id.rvOrderDetailed;
            RecyclerView rvOrderDetailed = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderDetailed == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; another root type throws ClassCastException.
            return new FragmentOrderDetailBinding((ConstraintLayout) rootView, binding_includeFab,
                    rvOrderDetailed);
        }
        // id holds whichever of the two IDs failed last, so the message names include_fab or
        // rvOrderDetailed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
