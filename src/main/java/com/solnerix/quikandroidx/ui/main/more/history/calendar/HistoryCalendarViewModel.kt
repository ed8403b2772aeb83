/*
 * Links the calendar screen to two services: it stores the chosen range in the operation history
 * service and reports the server's current time.
 */
package com.solnerix.quikandroidx.ui.main.more.history.calendar

import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.qui.views.calendar.QCalendarViewModel
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.qutils.parseToCalendar
import java.util.Calendar
import java.util.Date

class HistoryCalendarViewModel(
    private val serverTimeService: IServerTimeService,
    private val historyService: IOperationsHistoryService
) : QCalendarViewModel() {

    fun askReports(startDate: Long?, endDate: Long?) {
        historyService.setSelectRange(startDate, endDate)
    }

    fun getLastServerTime(): Date {
        // If the server time can't be parsed into a calendar, the device's current time is used
        // instead.
        return (serverTimeService.currentServerTime
            .parseToCalendar() ?: Calendar.getInstance()).time
    }
}
