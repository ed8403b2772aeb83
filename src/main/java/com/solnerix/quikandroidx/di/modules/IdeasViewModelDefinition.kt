/*
 * Supplies an IdeasViewModel built from six scoped services: the invest ideas and config manager
 * services, the coroutine context service and the three subscription flows. Declaring it as a
 * Function2 object gives it the same definition shape as the other objects in this package.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.ui.main.more.ideas.IdeasViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IdeasViewModelDefinition: Function2<Scope, ParametersHolder, IdeasViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): IdeasViewModel {
        // Dependencies are resolved left to right in the constructor's order. Each comes from its
        // type's default binding, with no parameters passed along, and an unbound type makes get
        // throw.
        return IdeasViewModel(
            scope.get<IInvestIdeasService>(
                qualifier = null,
                parameters = null
            ),
            scope.get<IConfigManagerService>(qualifier = null, parameters = null),
            scope.get<ICoroutineContextService>(qualifier = null, parameters = null),
            scope.get<AppEventFlow>(qualifier = null, parameters = null),
            scope.get<ServiceFlow>(qualifier = null, parameters = null),
            scope.get<ServerFlow>(qualifier = null, parameters = null)
        )
    }
}
