/*
 * Koin definition that returns a new ConfigManagerService without any scope lookups or parameters.
 * It is typed as IConfigManagerService, the type the AuthService definition requests.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.configManagerService.ConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseConfigManagerService : Function2<Scope, ParametersHolder, IConfigManagerService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IConfigManagerService {
        return ConfigManagerService()
    }
}
