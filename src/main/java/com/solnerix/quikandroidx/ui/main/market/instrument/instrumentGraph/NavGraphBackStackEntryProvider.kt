/*
 * Looks up a navigation graph's back-stack entry through the fragment's NavController.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(private val fragment: Fragment, private val navGraphId: Int) :
    () -> NavBackStackEntry {
    /**
     * getBackStackEntry throws IllegalArgumentException if that graph id is not on the back stack.
     */
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(navGraphId)
}
