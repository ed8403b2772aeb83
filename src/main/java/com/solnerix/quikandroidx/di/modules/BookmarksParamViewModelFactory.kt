/*
 * Builds a BookmarksParamViewModel for Koin from three positional caller parameters and six
 * services taken from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.BookmarksParamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarksParamViewModelFactory : (Scope, ParametersHolder) -> BookmarksParamViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): BookmarksParamViewModel {
        // Values are fetched by index, so the caller must supply the id string, then isOrder, then
        // isCustomZone; a shorter parameter list makes elementAt throw.
        val id = holder.elementAt<String>(0, String::class)
        val isOrder = holder.elementAt<Boolean>(1, Boolean::class)
        val isCustomZone = holder.elementAt<Boolean>(2, Boolean::class)

        // Arguments follow this constructor's order, which puts IMarketService before
        // IConfigManagerService. That is the reverse of AddParamViewModelFactory, even though both
        // read the same three parameters.
        return BookmarksParamViewModel(
            id,
            isOrder,
            isCustomZone,
            scope.get(IMarketService::class),
            scope.get(IConfigManagerService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
        )
    }
}
