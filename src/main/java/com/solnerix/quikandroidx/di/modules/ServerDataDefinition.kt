/*
 * Supplies a new ServerFlow built with no arguments; how often Koin calls this depends on how the
 * definition is registered.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServerDataDefinition : Function2<Scope, ParametersHolder, ServerFlow> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ServerFlow {
        return ServerFlow()
    }
}
