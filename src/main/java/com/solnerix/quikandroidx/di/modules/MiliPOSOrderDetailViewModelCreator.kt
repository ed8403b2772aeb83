package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.orders.MiliPOSOrderDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MiliPOSOrderDetailViewModelCreator : Function2<Scope, ParametersHolder, MiliPOSOrderDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MiliPOSOrderDetailViewModel {
        // The POS order id must be passed first, as a Long. An Int value boxes to a different type
        // and would not match.
        val (posOrderId: Long) = p2
        return MiliPOSOrderDetailViewModel(
            posOrderId = posOrderId,
            portfolioAndBookmarkService = p1.get(),
            storageService = p1.get(),
            configManagerService = p1.get(),
            authService = p1.get(),
            coroutineContextService = p1.get(),
            appEventFlow = p1.get(),
            serviceEventFlow = p1.get(),
            serverEventFlow = p1.get()
        )
    }
}
