/*
 * Builds the news service from the storage service and a coroutine context dependency resolved in
 * the Koin scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.newsService.INewsService
import com.solnerix.quikandroidx.di.services.newsService.NewsService
import com.solnerix.quikandroidx.di.services.servicesprocessors.NewsServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsServiceDefinition : (Scope, ParametersHolder) -> INewsService {
    override fun invoke(koinScope: Scope, params: ParametersHolder): INewsService {
        return NewsService(
            storageService = koinScope.get(),
            ccs = koinScope.get()
        ).apply {
            // Because the processor is attached before start(), the returned service is already
            // started with its processor in place.
            setProcessor(NewsServiceProcessor(subscriber, scope))
            start()
        }
    }
}
