package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.orders.MiliTradeDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first injection parameter is read as the trade id and must be a Long. An Int is not
 * converted, so passing one fails.
 */
val MiliTradeDetailViewModelFactory: (Scope, ParametersHolder) -> MiliTradeDetailViewModel = { scope,
                                                                                                 (tradeId: Long) ->
    MiliTradeDetailViewModel(
        tradeId = tradeId,
        portfolioAndBookmarkService = scope.get(),
        storageServiceUseCase = scope.get(),
        configManagerService = scope.get(),
        authService = scope.get(),
        coroutineContextService = scope.get(),
        appEventFlow = scope.get(),
        serviceFlow = scope.get(),
        transportEventFlow = scope.get()
    )
}
