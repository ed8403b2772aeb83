/*
 * Builds the invest-ideas service from five dependencies resolved by inferred type in the Koin
 * scope plus the shared notifier, then attaches its processor and starts it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasServiceNotifier
import com.solnerix.quikandroidx.di.services.ideas.InvestIdeasService
import com.solnerix.quikandroidx.di.services.servicesprocessors.InvestIdeasServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvestIdeasServiceDefinition : (Scope, ParametersHolder) -> IInvestIdeasService {
    override fun invoke(koinScope: Scope, params: ParametersHolder): IInvestIdeasService {
        // The notifier comes from the common notify service cast to IInvestIdeasServiceNotifier,
        // which throws ClassCastException if the bound implementation lacks it.
        return InvestIdeasService(
            notifier = koinScope.get<ICommonNotifyService>() as IInvestIdeasServiceNotifier,
            portfolioAndBookmarkService = koinScope.get(),
            configManagerService = koinScope.get(),
            appSettings = koinScope.get(),
            storageService = koinScope.get(),
            ccs = koinScope.get()
        ).apply {
            // The processor is set before start(), the same order used by the other service
            // definitions here.
            setProcessor(InvestIdeasServiceProcessor(subscriber, scope))
            start()
        }
    }
}
