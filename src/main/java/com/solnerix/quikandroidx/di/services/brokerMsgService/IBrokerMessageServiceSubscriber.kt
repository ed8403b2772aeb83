package com.solnerix.quikandroidx.di.services.brokerMsgService

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

/**
 * Fed by MessageServiceProcessor: the login result, each broker message stored in the user
 * database, and each database storage initialisation.
 */
interface IBrokerMessageServiceSubscriber : IBaseMessageSubscriber {
    fun onAuthResult(authResult: AuthResult)
    fun onBrokerMsg(brokerMsg: BrokerMsg)
    fun onDBInitEvent()
}
