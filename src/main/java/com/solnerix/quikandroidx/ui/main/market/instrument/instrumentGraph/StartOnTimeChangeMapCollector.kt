package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.quikandroidx.di.services.commonnotifyservice.ServerTime
import com.solnerix.qutils.parseToCalendar

import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

class StartOnTimeChangeMapCollector(
    private val unsafeFlow: FlowCollector<Date?>
):FlowCollector<ServerTime>{
    // Converts the server time into a date, null when it cannot be parsed
    override suspend fun emit(value: ServerTime) {
        // Unparsed times are emitted as null rather than dropped, so downstream must accept null.
        unsafeFlow.emit(value.date.parseToCalendar()?.time)
    }
}
