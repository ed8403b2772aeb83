/*
 * Creates the notification service for the Koin container from the scope's market, transport,
 * storage and coroutine-context services, with the shared common notify service as its notifier. A
 * processor built from the new service's subscriber and scope is attached, then the service is
 * started, so callers get an instance that is already running.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.notificationsservice.DeviceType
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.kmmcore.services.notificationsservice.INotificationServiceNotifier
import com.solnerix.kmmcore.services.notificationsservice.NotificationService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.servicesprocessors.NotificationServiceProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationServiceDefinition : Function2<Scope, ParametersHolder, INotificationService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): INotificationService {
        // Throws ClassCastException if the bound common notify service does not also implement
        // INotificationServiceNotifier.
        val service = NotificationService(
            DeviceType.getTypeByFlavor("absolut"),
            scope.get<ICommonNotifyService>() as INotificationServiceNotifier,
            scope.get<IMarketService>(),
            scope.get<ITransport>(),
            scope.get<IStorageService>(),
            scope.get<ICoroutineContextService>()
        )
        // The processor needs the constructed service's subscriber and scope, and it is attached
        // before start().
        service.setProcessor(NotificationServiceProcessor(service.subscriber, service.scope))
        service.start()
        return service
    }
}
