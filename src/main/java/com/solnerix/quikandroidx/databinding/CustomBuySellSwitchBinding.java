/*
 * Wraps the custom_buy_sell_switch view tree and gives typed access to its ConstraintLayout root,
 * two AppCompatTextView children and one plain View child. inflate builds the tree and then hands
 * it to bind. bind finds each required child under the root and either returns a complete binding
 * or throws.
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

public final class CustomBuySellSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView buyBtnNew;

    /**
     * Typed only as View, so bind accepts a widget of any class that has the buysellSwitcher id.
     */
    @NonNull
    public final View buysellSwitcher;

    @NonNull
    public final AppCompatTextView sellBtnNew;

    /**
     * The constructor does not check its arguments, so the non-null guarantee on these fields
     * holds only for objects made by bind.
     */
    public CustomBuySellSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView buyBtnNew,
                                      @NonNull View buysellSwitcher, @NonNull AppCompatTextView sellBtnNew) {
        this.rootView = rootView;
        this.buyBtnNew = buyBtnNew;
        this.buysellSwitcher = buysellSwitcher;
        this.sellBtnNew = sellBtnNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomBuySellSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomBuySellSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater does not attach the view, so parent supplies only layout parameters;
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.custom_buy_sell_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomBuySellSwitchBinding bind(@NonNull View rootView) {
        int id;
        // bind looks up buyBtnNew, then buysellSwitcher, then sellBtnNew, and id holds the one
        // being checked. A failure names the first absent child, even if later ones are missing
        // too.
        missingId:
        {
            id = R.id.buyBtnNew;
            AppCompatTextView buyBtnNew = ViewBindings.findChildViewById(rootView, id);
            if (buyBtnNew == null) {
                break missingId;
            }

            id = R.id.buysellSwitcher;
            View buysellSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (buysellSwitcher == null) {
                break missingId;
            }

            id = R.id.sellBtnNew;
            AppCompatTextView sellBtnNew = ViewBindings.findChildViewById(rootView, id);
            if (sellBtnNew == null) {
                break missingId;
            }

            // This runs only after all three children were found, and it throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new CustomBuySellSwitchBinding((ConstraintLayout) rootView, buyBtnNew, buysellSwitcher,
                    sellBtnNew);
        }
        // getResourceName turns the int id back into a readable name such as package:id/sellBtnNew
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
