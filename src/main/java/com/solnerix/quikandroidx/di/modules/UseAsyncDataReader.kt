/*
 * Koin definition that builds the data reader service from the storage, database, Firebase logs
 * and coroutine context services, wires it to a DataReaderProcessor and starts it before returning
 * it. The processor is made from the new instance's own subscriber and scope, so the service has
 * to be constructed before its processor can exist.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.datareaderservice.DataReaderService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.firebaselogsservice.IFirebaseLogsService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.di.services.servicesprocessors.DataReaderProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseAsyncDataReader : Function2<Scope, ParametersHolder, IDataReaderService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IDataReaderService {

        val instance =  DataReaderService(
            scope.get<IStorageService>(),
            scope.get<IDatabaseService>(),
            scope.get<IFirebaseLogsService>(),
            scope.get<ICoroutineContextService>(),
        )

        val processor = DataReaderProcessor(instance.subscriber,instance.scope)
        // The processor is attached before start() is called, so the caller gets a service that
        // was started with the processor already set.
        instance.setProcessor(processor)
        instance.start()
        return instance
    }
}
