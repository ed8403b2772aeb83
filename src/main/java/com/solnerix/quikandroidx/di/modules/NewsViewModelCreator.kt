/*
 * Builds a NewsViewModel for Koin from five services in the given scope, ignoring the
 * ParametersHolder.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.newsService.INewsService
import com.solnerix.quikandroidx.ui.main.more.news.NewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only INewsService is specific to this screen; the other four are the coroutine context service
 * and the three flows. Each call constructs a new instance, and an unregistered type makes
 * scope.get throw.
 */
internal val newsViewModelCreator: (Scope, ParametersHolder) -> NewsViewModel = { scope, _ ->
    NewsViewModel(
        ccs = scope.get<ICoroutineContextService>(),
        eventFlow = scope.get<AppEventFlow>(),
        serviceFlow = scope.get<ServiceFlow>(),
        serverFlow = scope.get<ServerFlow>(),
        newsService = scope.get<INewsService>()
    )
}
