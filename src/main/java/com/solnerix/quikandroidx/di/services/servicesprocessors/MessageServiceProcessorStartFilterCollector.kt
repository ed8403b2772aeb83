/*
 * Forwards a storage init event downstream only when the event reports that initialisation is
 * done.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import kotlinx.coroutines.flow.FlowCollector

class MessageServiceProcessorStartFilterCollector(private val downstream: FlowCollector<AppEvents.DBStorageInitEvent>): FlowCollector<AppEvents.DBStorageInitEvent> {
    override suspend fun emit(value: AppEvents.DBStorageInitEvent) {
        // An event whose wasInit is false is dropped, and nothing is emitted for it.
        if(value.wasInit)
            downstream.emit(value)
    }
}
