/*
 * Builds a Koin ViewModelOwner from the component. The hard cast throws unless the component is a
 * ViewModelStoreOwner, and saved state is passed as null when the component is not a
 * SavedStateRegistryOwner.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(
    private val callbacks: ComponentCallbacks
) : () -> ViewModelOwner{
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            (callbacks as? SavedStateRegistryOwner)
        )
}
