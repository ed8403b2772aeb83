/*
 * Koin definition that returns a new CoroutineContextService. Several other definitions here
 * resolve ICoroutineContextService from the scope and pass it to their services.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.quikandroidx.di.utils.CoroutineContextService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCCS : Function2<Scope, ParametersHolder, ICoroutineContextService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ICoroutineContextService {
        return CoroutineContextService()
    }
}
