/*
 * Wraps an app data ready event flow so that its collectors receive only the events that the
 * paired collector forwards.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsServiceProcessorStartFilter(private val upstream: Flow<AppEvents.AppDataReadyEvent>): Flow<AppEvents.AppDataReadyEvent> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<AppEvents.AppDataReadyEvent>) {
        // Each collect wraps the given downstream collector in a new filtering collector.
        upstream.collect(NewsServiceProcessorStartFilterCollector(collector))
    }
}
