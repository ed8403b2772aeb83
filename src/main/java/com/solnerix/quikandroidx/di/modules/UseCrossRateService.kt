/*
 * Koin definition that builds CrossRateService from the utils and coroutine context services. It
 * attaches a CrossRateServiceProcessor made from the service's subscriber and scope, then calls
 * start() before returning it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.di.services.crossrateservice.CrossRateService
import com.solnerix.quikandroidx.di.services.crossrateservice.ICrossRateService
import com.solnerix.quikandroidx.di.services.servicesprocessors.CrossRateServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCrossRateService : Function2<Scope, ParametersHolder, ICrossRateService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ICrossRateService {
        val instance= CrossRateService(
            scope.get<IUtilsService>(),
            scope.get<ICoroutineContextService>()
        ).also {
            val processor = CrossRateServiceProcessor(it.subscriber,it.scope)
            it.setProcessor(processor)
        }
        // start() follows setProcessor, so the processor is in place before the service starts.
        instance.start()
        return instance
    }
}
