/*
 * Forwards a value downstream only when its classesLoaded flag is set.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import kotlinx.coroutines.flow.FlowCollector

class PortfolioViewModelBookFilterCollector<T >(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value must be an AppDataReadyEvent, or this cast throws ClassCastException.
        value as AppEvents.AppDataReadyEvent
        if (value.classesLoaded) collector.emit(value)
    }
}
