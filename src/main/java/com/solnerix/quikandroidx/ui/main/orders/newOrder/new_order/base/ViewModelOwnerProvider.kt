/*
 * Builds a Koin ViewModelOwner with the activity as both store and saved-state owner;
 * requireActivity throws if the fragment is detached.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
