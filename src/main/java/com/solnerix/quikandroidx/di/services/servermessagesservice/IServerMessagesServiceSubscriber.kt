/*
 * Callback contract through which TranResult, AuthMessage and InstrNewMonResult messages are
 * delivered, one method per message type, extending the base message subscriber contract used by
 * the subscription machinery.
 */
package com.solnerix.quikandroidx.di.services.servermessagesservice

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthMessage
import com.solnerix.kmmcore.messageentities.inmessages.investor.InstrNewMonResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IServerMessagesServiceSubscriber : IBaseMessageSubscriber {
    fun onTranResult(tranResult: TranResult)
    fun onAuthMessage(authMessage: AuthMessage)
    fun onInstrNewMonResult(instrNewMonResult: InstrNewMonResult)
}
