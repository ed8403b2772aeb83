/*
 * Creates the portfolio and bookmark service. It depends on the data reader, market, config
 * manager, storage, send-off, utils, operations history, database, server time and
 * coroutine-context services, plus the common notify service as its notifier. Resolving these from
 * the scope may make Koin build any of them not created yet. The new service then gets a processor
 * from its subscriber and scope and is started before it is returned.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.kmmcore.services.sendoffservice.ISendOffService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkServiceNotifier
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.PortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.servicesprocessors.PortfolioAndBookmarkServiceProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PortfolioAndBookmarkServiceDefinition : Function2<Scope, ParametersHolder, IPortfolioAndBookmarkService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IPortfolioAndBookmarkService {
        // Arguments are resolved left to right, so if the common notify service lacks
        // IPortfolioAndBookmarkServiceNotifier, the cast throws ClassCastException before any
        // other dependency is fetched.
        val service = PortfolioAndBookmarkService(
            scope.get<ICommonNotifyService>() as IPortfolioAndBookmarkServiceNotifier,
            scope.get<IDataReaderService>(),
            scope.get<IMarketService>(),
            scope.get<IConfigManagerService>(),
            scope.get<IStorageService>(),
            scope.get<ISendOffService>(),
            scope.get<IUtilsService>(),
            scope.get<IOperationsHistoryService>(),
            scope.get<IDatabaseService>(),
            scope.get<IServerTimeService>(),
            scope.get<ICoroutineContextService>()
        )
        service.setProcessor(PortfolioAndBookmarkServiceProcessor(service.subscriber, service.scope))
        service.start()
        return service
    }
}
