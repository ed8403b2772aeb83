/*
 * Wraps Koin's getViewModel lookup in a no-argument function, so a NewInstructionViewModel can be
 * resolved later. The callbacks, qualifier, owner factory and optional parameters factory are
 * captured at construction and passed unchanged on each call.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

internal class NewInstructionViewModelProvider(val callbacks: ComponentCallbacks,
                                               val qualifier: Qualifier?,
                                               val owner: () -> ViewModelOwner,
                                               val parameters: (() -> ParametersHolder)?) :
    () -> NewInstructionViewModel {
    /**
     * Each call does a new lookup, and the owner's ViewModelStore hands back the existing instance
     * when one is present.
     */
    override fun invoke(): NewInstructionViewModel {
        return callbacks.getViewModel<NewInstructionViewModel>(
            qualifier,
            owner,
            parameters
        )
    }
}
