/*
 * Koin definition that returns a new UtilsService on every invocation, needs no other services,
 * and ignores the definition parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.di.utils.UtilsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UtilsServiceDefinition : Function2<Scope, ParametersHolder, IUtilsService> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): IUtilsService {
        return UtilsService()
    }
}
