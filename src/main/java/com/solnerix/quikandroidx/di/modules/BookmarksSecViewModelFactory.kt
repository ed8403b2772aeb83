/*
 * Creates a BookmarksSecViewModel for Koin from one caller parameter and six scope-resolved
 * services.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.bookmarksSec.BookmarksSecViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarksSecViewModelFactory : (Scope, ParametersHolder) -> BookmarksSecViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): BookmarksSecViewModel {
        // The single parameter at index 0 must be a String and becomes the view model's first
        // constructor argument; a request made without parametersOf makes elementAt throw.
        val classKey = holder.elementAt<String>(0, String::class)

        // Services are fetched on each call, so the lifetime of their Koin definitions decides
        // whether this view model shares instances with others.
        return BookmarksSecViewModel(
            classKey,
            scope.get(IConfigManagerService::class),
            scope.get(IMarketService::class),
            scope.get(ICoroutineContextService::class),
            scope.get(AppEventFlow::class),
            scope.get(ServiceFlow::class),
            scope.get(ServerFlow::class),
        )
    }
}
