/*
 * Builds the market service from seven dependencies resolved by inferred type in the Koin scope
 * plus the shared notifier, then attaches a processor and starts it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.IMarketServiceNotifier
import com.solnerix.kmmcore.services.marketservice.MarketService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.servicesprocessors.MarketServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketServiceDefinition : (Scope, ParametersHolder) -> IMarketService {
    override fun invoke(koinScope: Scope, params: ParametersHolder): IMarketService {
        // The common notify service is cast to IMarketServiceNotifier, which throws
        // ClassCastException if the bound implementation lacks that interface.
        return MarketService(
            databaseService = koinScope.get(),
            storageService = koinScope.get(),
            utils = koinScope.get(),
            networkService = koinScope.get(),
            stringUtils = koinScope.get(),
            dateUtils = koinScope.get(),
            ccs = koinScope.get(),
            notifier = koinScope.get<ICommonNotifyService>() as IMarketServiceNotifier
        ).apply {
            // The processor wraps the service's own subscriber and scope and is set before
            // start().
            setProcessor(MarketServiceProcessor(subscriber, scope))
            start()
        }
    }
}
