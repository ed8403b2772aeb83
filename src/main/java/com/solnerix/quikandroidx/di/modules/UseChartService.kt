/*
 * Koin definition that creates ChartService from the coroutine context, notifier, storage and
 * portfolio-and-bookmark services, then attaches a ChartServiceProcessor and starts the service
 * before returning it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.di.services.chartservice.ChartService
import com.solnerix.quikandroidx.di.services.chartservice.IChartService
import com.solnerix.quikandroidx.di.services.chartservice.IChartServiceNotifier
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.services.servicesprocessors.ChartServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseChartService : Function2<Scope, ParametersHolder, IChartService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IChartService {
        // The ICommonNotifyService binding must also implement IChartServiceNotifier, or the cast
        // throws ClassCastException before the service exists.
        val instance= ChartService(
            scope.get(ICoroutineContextService::class),
            scope.get(ICommonNotifyService::class) as IChartServiceNotifier,
            scope.get(IStorageService::class),
            scope.get(IPortfolioAndBookmarkService::class)
        ).also {
            // Unlike the other processors in these definitions, ChartServiceProcessor receives
            // only the subscriber and not the service's scope.
            val processor = ChartServiceProcessor(it.subscriber)
            it.setProcessor(processor)
        }
        instance.start()
        return instance
    }
}
