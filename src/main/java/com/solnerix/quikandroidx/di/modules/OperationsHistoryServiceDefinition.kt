/*
 * Creates the operations history service for the Koin container, seeded with the current date
 * string. It is wired to the storage, market, transport and coroutine-context services, with the
 * shared common notify service as its notifier. A processor built from the service's own
 * subscriber and scope is attached before start(), and the started service is returned.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryServiceNotifier
import com.solnerix.kmmcore.services.operationhistoryservice.OperationsHistoryService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.servicesprocessors.OperationHistoryServiceProcessor
import com.solnerix.qutils.getDateStringFormatted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Calendar

object OperationsHistoryServiceDefinition : Function2<Scope, ParametersHolder, IOperationsHistoryService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IOperationsHistoryService {
        // Formats the current local time with the pattern yyyy-MM-dd HH:mm:ss and keeps the text
        // before the first space, which is the yyyy-MM-dd part. The value is computed again each
        // time this definition runs.
        val firstBargainDate =
            Calendar.getInstance().time.getDateStringFormatted("yyyy-MM-dd HH:mm:ss").split(" ").getOrNull(0) ?: ""
        // The common notify service must also implement IOperationsHistoryServiceNotifier, or the
        // cast throws ClassCastException.
        val service =
            OperationsHistoryService(
                firstBargainDate,
                scope.get<IStorageService>(),
                scope.get<IMarketService>(),
                scope.get<ITransport>(),
                scope.get<ICommonNotifyService>() as IOperationsHistoryServiceNotifier,
                scope.get<ICoroutineContextService>()
            )
        service.setProcessor(OperationHistoryServiceProcessor(service.subscriber, service.scope))
        service.start()
        return service
    }
}
