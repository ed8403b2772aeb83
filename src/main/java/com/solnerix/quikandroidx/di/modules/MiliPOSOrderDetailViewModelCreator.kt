/*
 * Mirrors MiliOrderDetailViewModelCreator for MiliPOSOrderDetailViewModel: one Long parameter
 * becomes number, and the same eight dependency types are pulled from the Koin scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.orders.MiliPOSOrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MiliPOSOrderDetailViewModelCreator : Function2<Scope, ParametersHolder, MiliPOSOrderDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MiliPOSOrderDetailViewModel {
        // Only position 0 is read, and it must hold a Long; any extra parameters are ignored.
        val (posOrderId: Long) = p2
        return MiliPOSOrderDetailViewModel(
            number = posOrderId,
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
