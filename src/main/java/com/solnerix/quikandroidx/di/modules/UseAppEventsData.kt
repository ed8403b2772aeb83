/*
 * Koin definition that returns a new AppEventFlow on every invocation, using nothing from the
 * scope or the parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseAppEventsData : Function2<Scope, ParametersHolder, AppEventFlow> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppEventFlow {
        return AppEventFlow()
    }
}
