/*
 * Keeps every message handed to addMessageToSendQueue in queued; send, connect and disconnect do
 * nothing, and it reports no url, no logon, not connected and not signed in.
 */
package com.solnerix.kmmcore.testsupport

import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import java.util.Collections

/**
 * Keeps what the services hand to the transport instead of sending it.
 */
class RecordingTransport : ITransport {
    /**
     * Synchronized because the services queue from their coroutine thread while the test reads.
     */
    val queued: MutableList<QUIKMessageOut> = Collections.synchronizedList(mutableListOf())

    override val url: String? = null
    override val logon: Logon? = null
    override var auth: Boolean = false
    override val isConnected: Boolean = false

    override fun send(jsonMessage: QUIKMessageOut) {}

    override fun addMessageToSendQueue(message: QUIKMessageOut) {
        queued.add(message)
    }

    override fun connect(url: String, logon: Logon?, onError: (Throwable) -> Unit) {}

    override fun disconnect() {}
}
