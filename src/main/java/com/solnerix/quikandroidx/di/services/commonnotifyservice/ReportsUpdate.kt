/*
 * Wraps lists of HistoryTrade grouped under two levels of String keys as one typed value.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.services.operationhistoryservice.entity.HistoryTrade

@JvmInline value class ReportsUpdate(val historyTrades: Map<String, Map<String, List<HistoryTrade>>>)
