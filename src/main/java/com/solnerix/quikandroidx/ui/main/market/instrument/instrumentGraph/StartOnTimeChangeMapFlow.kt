/*
 * Turns a ServerTime flow into a Date? flow; each collection wraps the downstream collector in
 * StartOnTimeChangeMapCollector, which emits null for times that fail to parse.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.quikandroidx.di.services.commonnotifyservice.ServerTime

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartOnTimeChangeMapFlow(
    private val unsafeTransform: Flow<ServerTime>
): Flow<Date?> {
    override suspend fun collect(collector: FlowCollector<Date?>) {
        unsafeTransform.collect(StartOnTimeChangeMapCollector(collector))
    }
}
