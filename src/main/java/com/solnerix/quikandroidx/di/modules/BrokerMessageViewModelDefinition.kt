/*
 * Builds a BrokerMessageViewModel by resolving eight services from the Koin scope passed to invoke
 * and handing them to the constructor. The lookups run again on every call to invoke, in argument
 * order. If any type has no matching unqualified binding, Koin throws before the view model is
 * created.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.detailed.BrokerMessageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The (Scope, ParametersHolder) -> T shape matches a Koin definition, so this object can be used
 * wherever a definition lambda is expected.
 */
object BrokerMessageViewModelDefinition: (Scope, ParametersHolder) -> BrokerMessageViewModel {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): BrokerMessageViewModel {
        // Arguments are positional and follow the constructor's parameter order. Passing qualifier
        // = null picks each type's default binding, and parameters = null forwards nothing to that
        // type's own definition.
        return BrokerMessageViewModel(
            scope.get<IAuthService>(
                qualifier = null,
                parameters = null
            ),
            scope.get<IBrokerMsgService>(qualifier = null, parameters = null),
            scope.get<IDatabaseService>(qualifier = null, parameters = null),
            scope.get<IStorageService>(qualifier = null, parameters = null),
            scope.get<ICoroutineContextService>(qualifier = null, parameters = null),
            scope.get<AppEventFlow>(qualifier = null, parameters = null),
            scope.get<ServiceFlow>(qualifier = null, parameters = null),
            scope.get<ServerFlow>(qualifier = null, parameters = null)
        )
    }
}
