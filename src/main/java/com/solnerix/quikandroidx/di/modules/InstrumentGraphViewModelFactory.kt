/*
 * Builds an InstrumentGraphViewModel for Koin from an id passed by the requester and nine
 * dependencies resolved from the scope. These include chart, trend line and server time services
 * that the other factories here do not use.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.chartservice.IChartService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.InstrumentGraphViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstrumentGraphViewModelFactory : (Scope, ParametersHolder) -> InstrumentGraphViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): InstrumentGraphViewModel {
        // Only index 0 is read and it must be a String, so the requester passes parametersOf(id);
        // any extra parameters are ignored.
        val id = holder.elementAt<String>(0, String::class)

        // Unlike the other factories, ICoroutineContextService comes first here, directly after
        // id, to match this constructor.
        return InstrumentGraphViewModel(
            id,
            scope.get(ICoroutineContextService::class),
            scope.get(IConfigManagerService::class),
            scope.get(IServerTimeService::class),
            scope.get(IChartService::class),
            scope.get(ITrendLineService::class),
            scope.get(IMarketService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
        )
    }
}
