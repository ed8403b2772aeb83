/*
 * Declares the callbacks a subscriber receives during authentication, one per incoming message
 * type (instrument plugin init, auth answer, class model, auth result and PIN request), plus a
 * two-factor cancel signal.
 */
package com.solnerix.quikandroidx.di.services.authService

import com.solnerix.kmmcore.messageentities.inmessages.auth.AskPin
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInitInstrPlugin
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IAuthServiceSubscriber : IBaseMessageSubscriber {
    fun onAnswerInitInstrPlugin(answerInitInstrPlugin: AnswerInitInstrPlugin)
    fun onAuthAnswer(authAnswer: AuthAnswer)
    fun onClassModel(classModel: ClassModel)
    fun onAuthResult(authResult: AuthResult)
    fun onAskPin(askPin: AskPin)
    /**
     * Unlike the other callbacks, this one carries no message argument.
     */
    fun onTwoFactorCancel()
}
