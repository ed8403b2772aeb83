/*
 * Builds a Koin ViewModelOwner from a component that must also be a ViewModelStoreOwner.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val callbacks: ComponentCallbacks) :
	() -> ViewModelOwner {
	/**
	 * The store cast throws when callbacks is not a ViewModelStoreOwner; the saved-state cast
	 * instead passes null.
	 */
	override fun invoke(): ViewModelOwner =
		ViewModelOwner.from(callbacks as ViewModelStoreOwner,
		                    callbacks as? SavedStateRegistryOwner)
}
