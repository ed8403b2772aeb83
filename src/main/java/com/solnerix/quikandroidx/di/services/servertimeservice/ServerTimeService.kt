/*
 * Tracks the server time reported by LinkStatusRes messages. Each message updates the stored time
 * and the validity flag, passes the date part to the operations history service, then notifies
 * listeners with the raw time. The starting time comes from the constructor, and start only starts
 * a processor set earlier.
 */
package com.solnerix.quikandroidx.di.services.servertimeservice

import com.solnerix.kmmcore.messageentities.inmessages.common.LinkStatusRes
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class ServerTimeService(
    cst: String,
    ccs: ICoroutineContextService,
    private val notifier: IServerTimeServiceNotifier,
    private val operationsHistoryService: IOperationsHistoryService
) : IServerTimeService, IServerTimeServiceSubscriber {


    override var isValidDate = false
        private set
    private var lastDate = cst

    /**
     * The flag is true only when there was a previous non-empty time and the new one differs from
     * it. A previous "" gives false, "a" then "a" gives false, and "a" then "b" gives true. The
     * new value is stored in every case.
     */
    private fun checkValidDate(date: String) {
        isValidDate = lastDate.isNotEmpty() && lastDate != date
        lastDate = date
    }

    private var messageProcessor: IBaseMessageProcessor? = null
    private val serviceThread: CoroutineContext

    private var serviceScope: CoroutineScope


    init {
        serviceThread = ccs.getContext(CoroutineContextType.Calculate)
        serviceScope = CoroutineScope(serviceThread)

    }

    override val currentServerTime: String
        get() = lastDate


    override val subscriber: IServerTimeServiceSubscriber
        get() = this

    override fun onLinkStatusRes(linkStatusRes: LinkStatusRes) {
        val serverTime = linkStatusRes.time
        checkValidDate(serverTime)
        // Reads lastDate, which was already updated above, and keeps the text before the first
        // space, so "d t" becomes "d". Text without a space passes whole.
        operationsHistoryService.setCurrentDate(this.currentServerTime.split(" ").getOrNull(0) ?: "")
        notifier.fireServerTimeChanged(serverTime)
    }


    override fun setProcessor(processor: IBaseMessageProcessor) {
        this.messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.let { IProcessor -> IProcessor.start() }
    }

    override val scope: CoroutineScope
        get() = serviceScope

}
