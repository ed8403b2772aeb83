/*
 * Koin definition that builds the server time service seeded with the device's current local time.
 * It wires the service to shared coroutine, notification and operation-history services, attaches
 * its processor, and starts it before returning it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeServiceNotifier
import com.solnerix.quikandroidx.di.services.servertimeservice.ServerTimeService
import com.solnerix.quikandroidx.di.services.servicesprocessors.ServerTimeServiceProcessor
import com.solnerix.qutils.getDateStringFormatted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Calendar

object TimeServiceDefinition : Function2<Scope, ParametersHolder, IServerTimeService> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): IServerTimeService {
        val time = Calendar.getInstance().time
        // The seed comes from the device clock at creation time, and HH gives a 24-hour hour
        // field.
        val timeString = time.getDateStringFormatted("yyyy-MM-dd HH:mm:ss")
        // The notifier cast throws ClassCastException if the bound ICommonNotifyService does not
        // also implement IServerTimeServiceNotifier.
        val core = ServerTimeService(
            cst = timeString,
            ccs = koinScope.get<ICoroutineContextService>(),
            // the common notify service also acts as the server time notifier
            notifier = koinScope.get<ICommonNotifyService>() as IServerTimeServiceNotifier,
            operationsHistoryService = koinScope.get<IOperationsHistoryService>(),
        )
        // The processor takes the service's own subscriber and scope, so it can only be built once
        // the service exists, and it is attached before start() is called.
        core.setProcessor(
            ServerTimeServiceProcessor(
                core.subscriber,
                core.scope
            )
        )
        core.start()
        return core
    }
}
