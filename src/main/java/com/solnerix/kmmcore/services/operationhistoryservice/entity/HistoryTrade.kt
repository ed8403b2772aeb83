package com.solnerix.kmmcore.services.operationhistoryservice.entity

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade

/**
 * Holds either a Trade or a ReportTrade, so both kinds of trades
 * can be kept in one collection.
 */
data class HistoryTrade(
    val trade: Trade? = null,
    val reportTrade: ReportTrade? = null,
)
