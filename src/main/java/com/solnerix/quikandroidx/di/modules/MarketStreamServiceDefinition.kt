/*
 * Builds the market stream service on top of the market service, the network service and a
 * coroutine context dependency. It casts the shared notifier to the stream notifier interface,
 * then attaches a processor and starts it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamServiceNotifier
import com.solnerix.kmmcore.services.marketstreamservice.MarketStreamService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.servicesprocessors.MarketStreamServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketStreamServiceDefinition : (Scope, ParametersHolder) -> IMarketStreamService {
    override fun invoke(koinScope: Scope, params: ParametersHolder): IMarketStreamService {
        // Whenever Koin needs a new market service instance here, resolving it runs that
        // definition, which also starts the market service.
        return MarketStreamService(
            marketService = koinScope.get(),
            ccs = koinScope.get(),
            networkService = koinScope.get(),
            notifier = koinScope.get<ICommonNotifyService>() as IMarketStreamServiceNotifier
        ).apply {
            setProcessor(MarketStreamServiceProcessor(subscriber, scope))
            start()
        }
    }
}
