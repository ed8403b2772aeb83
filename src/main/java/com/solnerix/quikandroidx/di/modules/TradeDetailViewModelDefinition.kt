/*
 * Creates a TradeDetailViewModel from two caller-supplied numbers, a trade number and an order
 * number, plus six dependencies resolved from the scope. Both numbers are read by position from
 * the parameters holder. Callers must therefore supply them in the fixed order trade first, order
 * second.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.orders.detailed.tradeDetailed.TradeDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TradeDetailViewModelDefinition : Function2<Scope, ParametersHolder, TradeDetailViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TradeDetailViewModel {
        // Destructuring takes element 0 as the trade number.
        val (tradeNumber: Long) = parametersHolder
        // Element 1 is the order number, so a caller uses parametersOf(tradeNumber, orderNumber).
        // Because both are Long, swapping them still type-checks and the two values silently trade
        // places.
        val orderNumber: Long = parametersHolder.elementAt(1, Long::class)
        // The two numbers lead the argument list, in the same trade-then-order order they were
        // read. No auth or config service is passed to this view model.
        return TradeDetailViewModel(
            tradeNumber,
            orderNumber,
            scope.get(IPortfolioAndBookmarkService::class),
            scope.get(IStorageService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class)
        )
    }
}
