/*
 * Passes an app data ready event downstream only when its classes are marked as loaded.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import kotlinx.coroutines.flow.FlowCollector

class NewsServiceProcessorStartFilterCollector(private val downstream: FlowCollector<AppEvents.AppDataReadyEvent>): FlowCollector<AppEvents.AppDataReadyEvent> {
    override suspend fun emit(value: AppEvents.AppDataReadyEvent) {
        // An event whose classesLoaded is false is dropped, and nothing is emitted for it.
        if(value.classesLoaded)
            downstream.emit(value)
    }
}
