/*
 * Creates the storage service with the common notify service as its IStorageNotifier and with the
 * coroutine-context service. It attaches a processor made from the service's own subscriber and
 * scope, and starts the service before returning it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.StorageService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.servicesprocessors.StorageServiceProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageServiceDefinition : Function2<Scope, ParametersHolder, IStorageService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IStorageService {
        // The cast throws ClassCastException if the common notify service does not also implement
        // IStorageNotifier.
        val service = StorageService(
            scope.get<ICommonNotifyService>() as IStorageNotifier,
            scope.get<ICoroutineContextService>()
        )
        service.setProcessor(StorageServiceProcessor(service.subscriber, service.scope))
        service.start()
        return service
    }
}
