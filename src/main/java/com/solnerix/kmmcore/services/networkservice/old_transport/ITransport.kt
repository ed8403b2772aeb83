/*
 * Defines a transport service that connects to a URL with an optional Logon and reports failures
 * through onError. It sends QUIKMessageOut either directly or through a send queue, and exposes
 * auth and connection state.
 */
package com.solnerix.kmmcore.services.networkservice.old_transport

import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import com.solnerix.kmmcore.services.IService

interface ITransport : IService {

    val url: String?
    val logon: Logon?
    var auth: Boolean
    fun send(jsonMessage: QUIKMessageOut)
    fun addMessageToSendQueue(message: QUIKMessageOut)
    fun connect(url: String, logon: Logon?, onError: (Throwable) -> Unit)
    fun disconnect()
    val isConnected: Boolean


    companion object {

        // message ids that may be sent without the usual check
        val allowedForUncheckedSending = mapOf(
            10000 to Unit,
            13100 to Unit,
            13002 to Unit,
            11101 to Unit,
            10020 to Unit,
            10001 to Unit,
            10008 to Unit
        )

        /**
         * The map serves as a set, since lookup yields Unit or null, so checkMessage(10000) is
         * true and checkMessage(10002) is false.
         */
        fun checkMessage(msgID: Int) = allowedForUncheckedSending[msgID] != null
    }
}
