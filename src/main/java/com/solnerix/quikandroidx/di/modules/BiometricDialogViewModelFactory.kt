/*
 * Builds a BiometricDialogViewModel for Koin. The passed parameters are ignored, and its single
 * dependency comes from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.dialogs.biometric_dialog.BiometricDialogViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BiometricDialogViewModelFactory: Function2<Scope, ParametersHolder, BiometricDialogViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BiometricDialogViewModel {
        // The constructor's parameter type decides which binding scope.get() resolves.
        return BiometricDialogViewModel(
            scope.get()
        )
    }

}
