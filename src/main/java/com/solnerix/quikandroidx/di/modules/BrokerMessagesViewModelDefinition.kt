/*
 * Builds a BrokerMessagesViewModel from five services resolved out of the Koin scope passed to
 * invoke. These are the database service, the coroutine context service and the same three
 * subscription flows that the other definitions here take.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.BrokerMessagesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrokerMessagesViewModelDefinition: (Scope, ParametersHolder) -> BrokerMessagesViewModel {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): BrokerMessagesViewModel {
        // Each get looks up the unqualified binding for its type with no parameters forwarded. A
        // missing binding raises a Koin exception, and no view model is returned.
        return BrokerMessagesViewModel(
            scope.get<IDatabaseService>(
                qualifier = null,
                parameters = null
            ),
            scope.get<ICoroutineContextService>(qualifier = null, parameters = null),
            scope.get<AppEventFlow>(qualifier = null, parameters = null),
            scope.get<ServiceFlow>(qualifier = null, parameters = null),
            scope.get<ServerFlow>(qualifier = null, parameters = null)
        )
    }
}
