/*
 * Creates a CreateServerViewModel with its single dependency resolved from the Koin scope. Any
 * injection parameters passed in are not read.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.login.settingsLogin.createServer.CreateServerViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateServerViewModelFactory : Function2<Scope, ParametersHolder, CreateServerViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateServerViewModel {
        // Type inference from the constructor picks the binding to resolve.
        return CreateServerViewModel(
            scope.get()
        )
    }

}
