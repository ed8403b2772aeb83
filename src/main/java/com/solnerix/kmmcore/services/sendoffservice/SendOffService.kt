/*
 * Puts QMargin-related outgoing messages on the transport's send queue. Parameter sends run in
 * coroutines on the Calculate context. Before each send, userDate is set to 0 for each firm whose
 * calendar-date flag in the market service is not true. fetchPortfolioAndBuySell queues params,
 * PortfolioStart and BuySellStart in that order. killService cancels the scope and the context.
 */
package com.solnerix.kmmcore.services.sendoffservice

import com.solnerix.kmmcore.messageentities.outmessages.qmargin.BuySellStart
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.BuySellStop
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.PortfolioStart
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.QMarginParams
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SendOffService(
    private val transportService: ITransport,
    private val marketService: IMarketService,
    ccs: ICoroutineContextService,
) : ISendOffService {

    private val serviceThread = ccs.getContext(CoroutineContextType.Calculate)
    /**
     * A Job is the parent of every coroutine launched here, so cancelling the scope in killService
     * cancels them all.
     */
    private val serviceScope = CoroutineScope(Job() + serviceThread)

    override fun fetchPortfolioAndBuySell(qMarginParams: QMarginParams) {
        serviceScope.launch {
            // All three messages are queued sequentially in one coroutine, so the parameters are
            // always queued before PortfolioStart and BuySellStart.
            sendQMarginParamsSafety(qMarginParams)
            transportService.addMessageToSendQueue(PortfolioStart())
            sendBuySellStart()
        }
    }

    // Firms that do not use calendar dates get a zero user date
    private fun fillQMarginParamsWithDate(qMarginParams: QMarginParams) {
        qMarginParams.params.forEach {
            // A missing firmId entry (null) counts the same as false, so only an exact true keeps
            // the user's date.
            if (marketService.calendarDatesUsageByFirmID[it.firmId] != true) {
                // This changes the entries of the caller's QMarginParams, not a copy.
                it.userDate = 0
            }
        }
    }

    override fun killService() {
        serviceScope.cancel()
        serviceThread.cancel()
    }

    override fun sendBuySellStart() {
        // Queued directly on the caller's thread, so this can reach the queue before a parameter
        // send that is already launched but not yet run.
        transportService.addMessageToSendQueue(BuySellStart())
    }

    override fun sendBuySellStop() {
        transportService.addMessageToSendQueue(BuySellStop())
    }

    override fun sendQMarginParams(qMarginParams: QMarginParams) {
        // Returns at once, and the date filling and queueing run later on the Calculate context.
        serviceScope.launch {
            sendQMarginParamsSafety(qMarginParams)
        }
    }

    private fun sendQMarginParamsSafety(qMarginParams: QMarginParams) {
        fillQMarginParamsWithDate(qMarginParams)
        transportService.addMessageToSendQueue(qMarginParams)
    }
}
