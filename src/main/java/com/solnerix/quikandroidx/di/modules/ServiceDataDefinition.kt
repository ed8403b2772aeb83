/*
 * Supplies a new ServiceFlow built with no arguments; how often Koin calls this depends on how the
 * definition is registered.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDataDefinition : Function2<Scope, ParametersHolder, ServiceFlow> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ServiceFlow {
        return ServiceFlow()
    }
}
