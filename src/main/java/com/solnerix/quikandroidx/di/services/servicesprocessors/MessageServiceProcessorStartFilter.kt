/*
 * Wraps a storage init event flow so that its collectors receive only the events that the paired
 * collector lets through.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageServiceProcessorStartFilter(private val upstream: Flow<AppEvents.DBStorageInitEvent>): Flow<AppEvents.DBStorageInitEvent> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<AppEvents.DBStorageInitEvent>) {
        // Each collect wraps the given downstream collector in a new filtering collector.
        upstream.collect(MessageServiceProcessorStartFilterCollector(collector))
    }
}
