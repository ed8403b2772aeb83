/*
 * Declares a service that queues QMargin parameters, starts portfolio and buy/sell fetching, and
 * starts or stops buy/sell updates.
 */
package com.solnerix.kmmcore.services.sendoffservice

import com.solnerix.kmmcore.messageentities.outmessages.qmargin.QMarginParams
import com.solnerix.kmmcore.services.IService

interface ISendOffService : IService {

    fun fetchPortfolioAndBuySell(qMarginParams: QMarginParams)
    fun sendBuySellStart()
    fun sendBuySellStop()
    fun sendQMarginParams(qMarginParams: QMarginParams)
}
