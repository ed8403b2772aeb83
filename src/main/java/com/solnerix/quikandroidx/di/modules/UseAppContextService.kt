/*
 * Koin definition that builds an AppContextService from the Context resolved in the calling scope.
 * The parameters holder is ignored, and the lookup throws if no Context is bound.
 */
package com.solnerix.quikandroidx.di.modules

import android.content.Context

import com.solnerix.quikandroidx.di.oldServices.AppContextService
import com.solnerix.quikandroidx.di.oldServices.IAppContextService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseAppContextService : Function2<Scope, ParametersHolder, IAppContextService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IAppContextService {
        return AppContextService(scope.get(Context::class))
    }
}
