/*
 * Turns three kinds of incoming messages into timestamped text records and queues them on the data
 * reader. Each callback takes one text field from its message and passes it to a shared routine
 * that stamps, serializes and forwards it. The class is its own subscriber. start only starts a
 * processor given earlier through setProcessor, and does nothing without one.
 */
package com.solnerix.quikandroidx.di.services.servermessagesservice

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthMessage
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.kmmcore.messageentities.inmessages.investor.InstrNewMonResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class ServerMessagesService(
    private val dataReader: IDataReaderService,
    ccs: ICoroutineContextService
) :
    IService,
    IServerMessagesServiceSubscriber {

    private var messageProcessor: IBaseMessageProcessor? = null
    private val serviceThread: CoroutineContext

    private var serviceScope: CoroutineScope

    private var jsonParser: JSONParser = JSONParser()

    init {
        // The coroutine scope exposed through scope is bound to the Calculate context.
        serviceThread = ccs.getContext(CoroutineContextType.Calculate)
        serviceScope = CoroutineScope(serviceThread)

    }

    override val subscriber: IServerMessagesServiceSubscriber
        get() = this

    override fun onTranResult(tranResult: TranResult) {
        generalProcessing(tranResult.text)
    }

    override fun onAuthMessage(authMessage: AuthMessage) {
        generalProcessing(authMessage.message)
    }

    override fun onInstrNewMonResult(instrNewMonResult: InstrNewMonResult) {
        generalProcessing(instrNewMonResult.description)
    }


    /**
     * Builds a new ServerMessage on every call, stamped with the device's local time in the
     * default locale as the date followed by the time to the second. It then encodes the message
     * to a JSON string and queues it. Because a fresh SimpleDateFormat is built each call, no
     * formatter is shared between callers.
     */
    private fun generalProcessing(text: String) {
        val serverMessage = ServerMessage()
        serverMessage.datetime =
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())
        serverMessage.text = text
        val str = jsonParser.jsonTool.encodeToString(serverMessage)
        dataReader.addDataToProcess(str)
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
