// Stand-in for io.insert-koin:koin-androidx-navigation 3.1.x (its only served release, 3.2.0,
// needs koin-android 3.2 internals): own code written from the app's calls, on top of koin-android
// 3.1.5 and navigation-fragment. A view model kept in a navigation graph's back-stack entry, so
// the fragments of one graph share it.
package org.koin.androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily gets the [VM] stored in the back-stack entry of the graph [navGraphId] (which must be on
 * the back stack of this fragment's nav controller), creating it from Koin on first use.
 */
inline fun <reified VM : ViewModel> Fragment.koinNavGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<VM> {
    val backStackEntry: Lazy<NavBackStackEntry> = lazy { findNavController().getBackStackEntry(navGraphId) }
    return lazy(LazyThreadSafetyMode.NONE) {
        getKoinScope().getViewModel(
            qualifier = qualifier,
            owner = { ViewModelOwner.from(backStackEntry.value) },
            clazz = VM::class,
            parameters = parameters
        )
    }
}
