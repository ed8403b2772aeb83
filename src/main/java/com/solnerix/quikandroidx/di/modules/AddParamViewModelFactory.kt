/*
 * Builds an AddParamViewModel for Koin from three values passed by the requester plus services
 * resolved from the current scope. It is invoked through its registration in viewModelModule.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam.AddParamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddParamViewModelFactory : (Scope, ParametersHolder) -> AddParamViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): AddParamViewModel {
        // Parameters are read by index, so the requester must pass the id, the isOrder flag and
        // the isCustomZone flag in exactly that order; if an index is missing, elementAt throws.
        val id = holder.elementAt<String>(0, String::class)
        val isOrder = holder.elementAt<Boolean>(1, Boolean::class)
        val isCustomZone = holder.elementAt<Boolean>(2, Boolean::class)

        return AddParamViewModel(
            id,
            isOrder,
            isCustomZone,
            scope.get(IConfigManagerService::class),
            scope.get(IMarketService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
        )
    }
}
