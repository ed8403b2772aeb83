/*
 * Wraps a data-ready event flow; each collection collects the upstream through a filtering
 * collector, so the events pass in their upstream order.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the data-ready events whose classes are loaded.
 */
class PortfolioViewModelBookFilter(
    private val upstream: Flow<AppEvents.AppDataReadyEvent>
) : Flow<AppEvents.AppDataReadyEvent> {

    /**
     * The filtering is delegated to PortfolioViewModelBookFilterCollector.
     */
    override suspend fun collect(collector: FlowCollector<AppEvents.AppDataReadyEvent>) {
        upstream.collect(PortfolioViewModelBookFilterCollector(collector))
    }
}
