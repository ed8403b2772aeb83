/*
 * Inbound events the operations history service listens for on top of the base subscriber
 * contract: report list answers, binary report answers, class models and single trades, each
 * delivered through its own callback.
 */
package com.solnerix.kmmcore.services.operationhistoryservice

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerBinaryReport
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerRequestReports
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IOperationsHistoryServiceSubscriber : IBaseMessageSubscriber {
    fun onAnswerRequestReports(answerRequestReports: AnswerRequestReports)
    fun onAnswerBinaryReport(answerBinaryReport: AnswerBinaryReport)
    fun onClassModel(cM: ClassModel)
    fun onTrade(trade: Trade)
}
