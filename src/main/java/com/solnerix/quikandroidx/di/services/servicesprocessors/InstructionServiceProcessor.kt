/*
 * Routes instruction-related server messages and an app-data-ready event to an
 * IInstructionServiceSubscriber. Both flows come from Koin's global container when the processor
 * is built. Each flow that start subscribes is collected in the given scope and calls one
 * subscriber method.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInitInstrPlugin
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrCancelReasons
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteFormOptions
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionServiceSubscriber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

import org.koin.core.context.GlobalContext

class InstructionServiceProcessor(
    override val subscriber: IInstructionServiceSubscriber,
    private val scope: CoroutineScope,
) : IBaseMessageProcessor {

    /**
     * Koin must already be started when this processor is constructed, because GlobalContext.get()
     * throws otherwise.
     */
    private val serverFlow: ServerFlow = GlobalContext.get().get()
    private val eventFlow: AppEventFlow = GlobalContext.get().get()

    override fun start() {
        // When onBehaviour returns null, the safe calls skip the whole chain, so that message type
        // is never delivered; messages whose newState is null are dropped.
        serverFlow.onBehaviour(AnswerInitInstrPlugin::class)
            ?.onEach { it.newState?.let { value -> subscriber.onAnswerInitInstrPlugin(value) } }
            ?.collect(scope = scope)
        serverFlow.onBehaviour(AnswerInstrNoteFormOptions::class)
            ?.onEach { it.newState?.let { value -> subscriber.onAnswerInstrNoteFormOptions(value) } }
            ?.collect(scope = scope)
        serverFlow.onBehaviour(AnswerInstrCancelReasons::class)
            ?.onNewState()
            ?.onEach { subscriber.onAnswerInstrCancelReasons(it) }
            ?.collect(scope = scope)
        // A null event gives null == true, which is false, so only events with classesLoaded true
        // notify the subscriber.
        eventFlow.onBehaviour(AppEvents.AppDataReadyEvent::class)
            ?.filter { it?.classesLoaded == true }
            ?.onEach { subscriber.onAppDataReadyEvent() }
            ?.collect(scope = scope)
    }
}
