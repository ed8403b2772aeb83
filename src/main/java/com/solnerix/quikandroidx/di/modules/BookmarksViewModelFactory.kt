/*
 * Creates a BookmarksViewModel for Koin purely from scope-resolved services. The ParametersHolder
 * is accepted only to fit the (Scope, ParametersHolder) function type used by viewModelModule and
 * is never read.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.bookmarks.BookmarksViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarksViewModelFactory : (Scope, ParametersHolder) -> BookmarksViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): BookmarksViewModel {
        // AppEventFlow, ServiceFlow and ServerFlow are passed last, in the same trailing order as
        // in the other factories here, and are looked up by class like the services before them.
        return BookmarksViewModel(
            scope.get(IConfigManagerService::class),
            scope.get(IMarketService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
        )
    }
}
