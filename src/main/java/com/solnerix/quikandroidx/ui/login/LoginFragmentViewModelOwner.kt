/*
 * Gives Koin a ViewModelOwner built from a component. The cast to ViewModelStoreOwner throws if
 * the component is not one, while a missing saved-state registry becomes null.
 */
package com.solnerix.quikandroidx.ui.login

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class LoginFragmentViewModelOwner(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
