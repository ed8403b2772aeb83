/*
 * Creates a HistoryCalendarViewModel from two services resolved from the Koin scope; no caller
 * parameters are read.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.ui.main.more.history.calendar.HistoryCalendarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HistoryCalendarViewModelCreator : Function2<Scope, ParametersHolder, HistoryCalendarViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HistoryCalendarViewModel {
        // Type arguments are needed because the locals have no declared type to infer from, and
        // the two values go to the constructor positionally in this order.
        val serverTimeService = p1.get<IServerTimeService>()
        val historyDatesService = p1.get<IOperationsHistoryService>()
        return HistoryCalendarViewModel(serverTimeService, historyDatesService)
    }
}
