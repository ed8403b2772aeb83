/*
 * Supplies a Koin ViewModelOwner backed by a navigation back-stack entry's ViewModelStore.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import org.koin.androidx.viewmodel.ViewModelOwner

class BackStackEntryViewModelOwner(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) :
    () -> ViewModelOwner {
    /**
     * The lazy entry is read only here, when a view model is requested.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner(backStackEntryDelegate.value.viewModelStore)
}
