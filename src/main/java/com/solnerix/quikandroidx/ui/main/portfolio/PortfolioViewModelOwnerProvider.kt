/*
 * Builds a Koin ViewModelOwner from the given callbacks; they must also be a ViewModelStoreOwner
 * or the hard cast throws, while the saved-state owner is null when absent.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class PortfolioViewModelOwnerProvider(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
