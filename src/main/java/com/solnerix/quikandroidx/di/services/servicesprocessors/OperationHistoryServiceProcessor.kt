/*
 * Forwards trade and report messages from ServerFlow, and class models from ServiceFlow, to an
 * IOperationsHistoryServiceSubscriber. start opens four subscriptions, each collected through
 * scope. Server messages are unwrapped from newState and null states are dropped, while ClassModel
 * items are passed on as received. Both flows come from Koin's GlobalContext at construction, so
 * Koin must be started first.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerBinaryReport
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerRequestReports
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryServiceSubscriber
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach

import org.koin.core.context.GlobalContext

class OperationHistoryServiceProcessor(s: IOperationsHistoryServiceSubscriber, scope: CoroutineScope):IBaseMessageProcessor {
    /**
     * This property is public and mutable. The scope held at the moment start runs is the one all
     * four collections use, and changing it afterwards does not move them.
     */
    var scope: CoroutineScope = scope
    private val serverFlow: ServerFlow = GlobalContext.get().get<ServerFlow>()
    private val serviceFlow: ServiceFlow = GlobalContext.get().get<ServiceFlow>()
    override val subscriber: IOperationsHistoryServiceSubscriber = s

    override fun start() {
        // Inside with, unqualified names resolve against ServerFlow first. subscriber and scope
        // are qualified with the processor label so they stay bound to this class rather than to
        // any same-named member of the flow.
        with(serverFlow) {
            // For each type, a null result from onBehaviour skips that subscription entirely, and
            // a message whose newState is null is ignored.
            onBehaviour(Trade::class)?.onEach { messageItem ->
                messageItem.newState?.let { trade ->
                    this@OperationHistoryServiceProcessor.subscriber.onTrade(trade)
                }
            }?.collect(this@OperationHistoryServiceProcessor.scope)

            onBehaviour(AnswerBinaryReport::class)?.onEach{ messageItem ->
                messageItem.newState?.let {
                    this@OperationHistoryServiceProcessor.subscriber.onAnswerBinaryReport(it)
                }
            }?.collect(this@OperationHistoryServiceProcessor.scope)

            onBehaviour(AnswerRequestReports::class)?.onEach { messageItem ->
                messageItem.newState?.let {
                    this@OperationHistoryServiceProcessor.subscriber.onAnswerRequestReports(it)
                }
            }?.collect(this@OperationHistoryServiceProcessor.scope)
        }

        with(serviceFlow) {
            // There is no newState unwrap here, unlike the server messages. Each ClassModel
            // emitted goes straight to onClassModel.
            onBehaviour(ClassModel::class)?.onEach { model ->
                this@OperationHistoryServiceProcessor.subscriber.onClassModel(model)
            }?.collect(this@OperationHistoryServiceProcessor.scope)
        }


    }

    /**
     * Only delegates to the interface's stop and does nothing extra with the collections started
     * above.
     */
    override fun stop() {
        super.stop()
    }


}
