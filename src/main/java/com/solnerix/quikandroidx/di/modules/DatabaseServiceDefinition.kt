/*
 * Builds the database service for Koin from two dependencies resolved in the calling scope, the
 * coroutine context service and the shared common notify service.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.DatabaseService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseServiceDefinition : (Scope, ParametersHolder) -> IDatabaseService {
    /**
     * The notify service is downcast to IStorageNotifier, so resolution throws ClassCastException
     * if the bound implementation lacks that interface; the parameter holder is ignored.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): IDatabaseService =
        DatabaseService(
            coroutineContextService = koinScope.get<ICoroutineContextService>(),
            notifier = koinScope.get<ICommonNotifyService>() as IStorageNotifier
        )
}
