/*
 * Creates a NewBrokerMessageViewModel from the storage service, the coroutine context service and
 * the three subscription flows. All of them are resolved from the Koin scope that invoke receives.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.NewBrokerMessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NewBrokerMessageViewModelDefinition: (Scope, ParametersHolder) -> NewBrokerMessageViewModel {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): NewBrokerMessageViewModel {
        // Unlike BrokerMessageViewModelDefinition, this takes no auth, broker message or database
        // service. Each lookup uses the unqualified binding with no parameters passed on, and
        // fails with a Koin exception if that type is unbound.
        return NewBrokerMessageViewModel(
            scope.get<IStorageService>(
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
