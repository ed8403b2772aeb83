/*
 * Declares callbacks a subscriber receives during instruction setup. Note form options, plugin
 * initialization and cancel reasons arrive as answer payloads, and a separate signal with no
 * arguments reports that app data is ready.
 */
package com.solnerix.quikandroidx.di.services.instructionservice

import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInitInstrPlugin
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrCancelReasons
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteFormOptions
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IInstructionServiceSubscriber : IBaseMessageSubscriber {
    fun onAnswerInstrNoteFormOptions(answerInstrNoteFormOptions: AnswerInstrNoteFormOptions)
    fun onAnswerInitInstrPlugin(answerInitInstrPlugin: AnswerInitInstrPlugin)
    fun onAnswerInstrCancelReasons(answerInstrCancelReasons: AnswerInstrCancelReasons)
    fun onAppDataReadyEvent()
}
