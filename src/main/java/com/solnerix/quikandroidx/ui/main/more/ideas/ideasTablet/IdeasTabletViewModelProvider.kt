/*
 * Function object that asks Koin's getViewModel for an IdeasTabletViewModel on each call, using
 * the stored callbacks, qualifier, owner factory and parameters, so the lookup waits until it is
 * invoked.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IdeasTabletViewModelProvider(

    private val callbacks: ComponentCallbacks,

    private val qualifier: Qualifier?,

    private val owner: () -> ViewModelOwner,

    private val parameters: ParametersDefinition?

) : () -> IdeasTabletViewModel {
    override fun invoke(): IdeasTabletViewModel =
        callbacks.getViewModel(qualifier, IdeasTabletViewModel::class, owner, parameters)
}
