/*
 * Koin definition for the view model of one news item's body, in the shape Koin expects of a
 * definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.news.news_body.NewsItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no parameters; every service is resolved from the calling scope.
 */
object NewsItemViewModelFactory : Function2<Scope, ParametersHolder, NewsItemViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NewsItemViewModel {
        // Each get() takes its type from the matching constructor parameter, so the five services
        // must all be declared in the modules.
        return NewsItemViewModel(
            cs = scope.get(),
            eventFlow = scope.get(),
            serviceFlow = scope.get(),
            serverFlow = scope.get(),
            newsService = scope.get()
        )
    }
}
