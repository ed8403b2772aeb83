/*
 * Builds InstrumentGraphViewModel through the fragment's Koin scope, storing it in the navigation
 * back-stack entry's ViewModelStore instead of the fragment's own. Fragments that use the same
 * entry get the same instance.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import org.koin.androidx.navigation.getKoinScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition

class InstrumentGraphViewModelProvider(
    private val fragment: Fragment,
    private val parameters: ParametersDefinition?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) :
    () -> ViewModel {
    /**
     * No qualifier is used, and any parameters are passed on to the view model's definition.
     */
    override fun invoke(): ViewModel = fragment.getKoinScope().getViewModel(
        qualifier = null,
        owner = BackStackEntryViewModelOwner(backStackEntryDelegate),
        clazz = InstrumentGraphViewModel::class,
        parameters = parameters
    )
}
