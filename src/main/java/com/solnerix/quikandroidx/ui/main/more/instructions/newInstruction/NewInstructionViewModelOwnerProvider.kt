/*
 * Builds a Koin ViewModelOwner from the callbacks object. That object must also be a
 * ViewModelStoreOwner, or the hard cast throws. Saved-state support is passed only when the object
 * is also a SavedStateRegistryOwner; otherwise null is passed.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class NewInstructionViewModelOwnerProvider(val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from((callbacks as ViewModelStoreOwner), callbacks as?
        SavedStateRegistryOwner)
    }
}
