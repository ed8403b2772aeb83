/*
 * Binds the dialog_new_order layout, whose root is a card, to its single required child, a
 * fragment container. inflate creates the tree and passes it to bind, which checks that the
 * container exists before wrapping both views.
 */
package com.solnerix.quikandroidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnerix.quikandroidx.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogNewOrderBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final FragmentContainerView fragmentOrder;

    public DialogNewOrderBinding(@NonNull MaterialCardView rootView,
            @NonNull FragmentContainerView fragmentOrder) {
        this.rootView = rootView;
        this.fragmentOrder = fragmentOrder;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and passes parent only to derive layout params; attaching is
        // done below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_new_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragment_order;
            // This is the only lookup, so any failure reports fragment_order.
            FragmentContainerView fragmentOrder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOrder == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a MaterialCardView.
            return new DialogNewOrderBinding((MaterialCardView) rootView, fragmentOrder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
