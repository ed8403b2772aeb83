/*
 * Wires MainViewModel with twelve dependencies taken from the Koin scope. These are the touch
 * manager, config manager, auth, invest ideas, portfolio and bookmark, broker message and storage
 * services, an ITransport, the coroutine context service and the three subscription flows. It
 * pulls together services that the feature definitions in this package each take separately, such
 * as the broker message and ideas services.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Koin's definition function type, so invoke can be called with a scope and its
 * parameters wherever a definition is expected.
 */
object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): MainViewModel {
        // Every get resolves the unqualified binding in constructor order, with the storage
        // service last. If any type is unbound, the call throws and nothing is returned.
        return MainViewModel(
            scope.get<ITouchManagerService>(qualifier = null, parameters = null),
            scope.get<IConfigManagerService>(qualifier = null, parameters = null),
            scope.get<IAuthService>(qualifier = null, parameters = null),
            scope.get<IInvestIdeasService>(qualifier = null, parameters = null),
            scope.get<IPortfolioAndBookmarkService>(qualifier = null, parameters = null),
            scope.get<IBrokerMsgService>(qualifier = null, parameters = null),
            scope.get<ITransport>(qualifier = null, parameters = null),
            scope.get<ICoroutineContextService>(qualifier = null, parameters = null),
            scope.get<AppEventFlow>(qualifier = null, parameters = null),
            scope.get<ServiceFlow>(qualifier = null, parameters = null),
            scope.get<ServerFlow>(qualifier = null, parameters = null),
            scope.get<IStorageService>(qualifier = null, parameters = null)
        )
    }
}
