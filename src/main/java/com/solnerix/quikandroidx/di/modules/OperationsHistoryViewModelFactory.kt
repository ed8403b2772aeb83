/*
 * Creates an OperationsHistoryViewModel whose six constructor dependencies all come from the Koin
 * scope. Injection parameters go unused.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.history.OperationsHistoryViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OperationsHistoryViewModelFactory : Function2<Scope, ParametersHolder, OperationsHistoryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): OperationsHistoryViewModel {
        // Each scope.get() resolves by the type of its constructor slot, so the argument count
        // must match the constructor.
        return OperationsHistoryViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
