/*
 * Koin definition that creates a trend line service backed by the config manager service resolved
 * from the calling scope, ignoring the definition parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.di.services.trendlineservice.TrendLineService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrendLineServiceDefinition : Function2<Scope, ParametersHolder, ITrendLineService> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): ITrendLineService {
        // A new instance is built on each invocation.
        return TrendLineService(koinScope.get<IConfigManagerService>())
    }
}
