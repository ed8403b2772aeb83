/*
 * Assembles an InstrumentPosDescriptionViewModel purely from scope bindings: the portfolio and
 * bookmark service, the market service and the app event flow. No injection parameter is read, so
 * callers need not pass any.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentPosDescription.InstrumentPosDescriptionViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentPosDescriptionViewModelFactory :
    Function2<Scope, ParametersHolder, InstrumentPosDescriptionViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): InstrumentPosDescriptionViewModel {
        // Explicit type arguments tie each argument to its binding. Their order must match the
        // view model's constructor.
        return InstrumentPosDescriptionViewModel(
            scope.get<IPortfolioAndBookmarkService>(),
            scope.get<IMarketService>(),
            scope.get<AppEventFlow>()
        )
    }
}
