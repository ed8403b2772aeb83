/*
 * Builds a MiliOrderDetailViewModel for Koin from one Long parameter, the order number, plus eight
 * dependencies resolved from the scope by constructor type.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.orders.MiliOrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MiliOrderDetailViewModelCreator : Function2<Scope, ParametersHolder, MiliOrderDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MiliOrderDetailViewModel {
        // The first parameter is read as a Long and passed as number; it is the only
        // caller-supplied value.
        val (orderId: Long) = p2
        return MiliOrderDetailViewModel(
            number = orderId,
            portfolioAndBookmarkService = p1.get(),
            storageService = p1.get(),
            configManagerService = p1.get(),
            authService = p1.get(),
            ccs = p1.get(),
            eventFlow = p1.get(),
            serviceFlow = p1.get(),
            serverFlow = p1.get()
        )
    }
}
