/*
 * Builds the start and end of a chart time period for one cs code. Both ends default to the
 * current server day, or to the device clock when the server time doesn't parse. A saved period
 * from the config service then replaces them. dateStart and dateEnd are snapped to day bounds,
 * while the selectCalendar fields keep the saved times unsnapped.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.selecttimeperioddialog

import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.ui.main.market.instrument.toBeginOfDay
import com.solnerix.quikandroidx.ui.main.market.instrument.toEndOfDay
import com.solnerix.qutils.parseToCalendar
import java.util.Calendar
import java.util.Date

class SelectTimePeriodViewModel(
    csCode: String,
    serverTimeService: IServerTimeService,
    configManagerService: IConfigManagerService
) : BaseViewModel() {

    var dateStart: Calendar =
        (serverTimeService.currentServerTime.parseToCalendar() ?: Calendar.getInstance()).toBeginOfDay()
    var dateEnd: Calendar =
        (serverTimeService.currentServerTime.parseToCalendar() ?: Calendar.getInstance()).toEndOfDay()

    /**
     * Unlike dateStart and dateEnd, today keeps the time of day and is never snapped to a day
     * bound.
     */
    val today = (serverTimeService.currentServerTime.parseToCalendar()
        ?: Calendar.getInstance())

    var selectCalendarDateStart: Calendar = Calendar.getInstance()
    var selectCalendarDateEnd: Calendar = Calendar.getInstance()

    init {
        // A per-code entry wins over the old single period, even when that entry's value is null.
        val period = when {
            configManagerService.graphSettings.mapPeriod.keys.contains(csCode) -> {
                configManagerService.graphSettings.mapPeriod[csCode] as Pair<Date, Date>?
            }
            else -> {
                configManagerService.graphSettingsOld.period
            }
        }

        // With no saved period, both selectCalendar fields keep the device time from construction.
        period?.let {
            // The saved time is set before snapping, so the saved day is truncated, not the server
            // day.
            dateStart.time = period.first
            selectCalendarDateStart.time = period.first
            dateStart = dateStart.toBeginOfDay()

            dateEnd.time = period.second
            selectCalendarDateEnd.time = period.second
            dateEnd = dateEnd.toEndOfDay()
        }
    }
}
