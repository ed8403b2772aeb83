/*
 * Callbacks the operations history service raises: history enabled, an error, and report updates
 * carrying trades grouped under two string keys.
 */
package com.solnerix.kmmcore.services.operationhistoryservice

import com.solnerix.kmmcore.INotifier
import com.solnerix.kmmcore.services.operationhistoryservice.entity.HistoryTrade

interface IOperationsHistoryServiceNotifier : INotifier {
    fun fireHistoryEnabled()
    fun fireError()

    fun fireReportsUpdate(historyTrades: Map<String, Map<String, List<HistoryTrade>>>)
}
