/*
 * Takes raw JSON strings, reads each one's message ID and queues the string on one of three
 * asynchronous queues. Each queue decodes the string, logs it to the Firebase log service and
 * saves it. Saving tries the storage service first and falls back to the database service. A
 * message that neither service accepts waits in unprocessedMessages until onDBInit retries it.
 * reset clears the queues, the pending list and the scope, and killService tears them down. start
 * only forwards to a processor set earlier through setProcessor.
 */
package com.solnerix.kmmcore.services.datareaderservice

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.messageentities.sysmessages.userLogs.EventId
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.firebaselogsservice.IFirebaseLogsService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.utils.asyncqueueprocessors.AsyncQueueProcessorWithInterfaceCallback
import com.solnerix.kmmcore.utils.asyncqueueprocessors.IProcessor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.cancel

class DataReaderService(
    val storageService: IStorageService,
    val databaseService: IDatabaseService,
    val firebaseLogService: IFirebaseLogsService,
    val ccs:ICoroutineContextService
): IDataReaderService, IDataReaderSubscriber {

    /**
     * Fetched from the context service on each access rather than cached; the queues and the first
     * scope read it once, at construction.
     */
    @ObsoleteCoroutinesApi
    val serviceThread: CoroutineContext
        get() {
            return ccs.getContext(CoroutineContextType.Calculate)
        }

    override var scope: CoroutineScope = CoroutineScope(serviceThread)

    override val subscriber: IDataReaderSubscriber
        get() = this

    /**
     * Shared by all three queue callbacks and by onDBInit, which drains it and refills it.
     */
    val unprocessedMessages = mutableListOf<QUIKMessageIn>()

    var messageProcessor: IBaseMessageProcessor? = null

    val jsonParser = JSONParser()

    /**
     * High-priority queue, which also takes IDs missing from priorityMap. tryAction always returns
     * null, so saving is its only effect; a string that decodes to null is skipped, and
     * catchAction only prints the stack trace.
     */
    val hpProcessor = AsyncQueueProcessorWithInterfaceCallback(
        pause = 250,
        processScope = serviceThread,
        callback = object : IProcessor<String, QUIKMessageIn>{
            override fun catchAction(item: String?, e: Exception) {
                e.printStackTrace()
            }

            override fun tryAction(item: String): QUIKMessageIn? {
                val message = jsonParser.simpleDecode(item)
                if (message != null){
                    firebaseLogService.addMessageToLog(
                        eventId = EventId("DATEREADER_HPP"),
                        messageType = message.msgID.toString(),
                        message = item
                    )
                    val resultDS = storageService.saveItem(message)
                    // A null from a store means it did not take the message, so the database
                    // service gets a second try; a null from both leaves the message pending.
                    val resultC = if(resultDS == null){
                        databaseService.saveItem(message)
                    } else resultDS

                    if (resultC == null){
                        unprocessedMessages.add(message)
                    }
                }
                return null
            }

        }
    )

    /**
     * Low-priority queue; apart from its log event ID it does the same as the high-priority one.
     */
    val lpProcessor = AsyncQueueProcessorWithInterfaceCallback(
        pause = 250,
        processScope = serviceThread,
        callback = object : IProcessor<String, QUIKMessageIn>{
            override fun catchAction(item: String?, e: Exception) {
                e.printStackTrace()
            }

            override fun tryAction(item: String): QUIKMessageIn? {
                val message = jsonParser.simpleDecode(item)

                if (message != null){
                    firebaseLogService.addMessageToLog(
                        eventId = EventId("DATEREADER_LPP"),
                        messageType = message.msgID.toString(),
                        message = item
                    )
                    val resultDS = storageService.saveItem(message)
                    val resultC =
                        if (resultDS == null)
                            databaseService.saveItem(message)
                        else resultDS
                    if (resultC == null){
                        unprocessedMessages.add(message)
                    }
                }

                return null
            }

        }
    )

    /**
     * Add-classes queue. It alone takes an extra false argument, and its
     * processorAdditionalPredicate is set true by startProcessAddClasses and false by reset and
     * killService.
     */
    val acProcessor = AsyncQueueProcessorWithInterfaceCallback(
        pause = 250,
        processScope = serviceThread,
        callback = object : IProcessor<String, QUIKMessageIn>{
            override fun catchAction(item: String?, e: Exception) {
                e.printStackTrace()
            }

            override fun tryAction(item: String): QUIKMessageIn? {
                val message = jsonParser.simpleDecode(item)

                if (message != null){
                    firebaseLogService.addMessageToLog(
                        eventId = EventId("DATEREADER_ACP"),
                        messageType = message.msgID.toString(),
                        message = item
                    )

                    val resultDS = storageService.saveItem(message)

                    val resultC = if (resultDS == null)
                        databaseService.saveItem(message)
                    else resultDS
                    if (resultC == null){
                        unprocessedMessages.add(message)
                    }
                }
                return null
            }

        },
        false
    )
    @ObsoleteCoroutinesApi
    override fun addDataToProcess(data: String) {
            try {
                val withMsgID = jsonParser.getMsgID(data)
                // For example, ID 21061 maps to 1 and goes to lpProcessor, while 21000 and 26000
                // map to 2 and go to acProcessor. Any other ID falls back to HIGH_PRIORITY. If
                // reading the ID throws, the exception is printed and the string is dropped.
                when(priorityMap[withMsgID.msgID] ?: HIGH_PRIORITY){
                    HIGH_PRIORITY -> hpProcessor.addDataToProcess(data)
                    LOW_PRIORITY -> lpProcessor.addDataToProcess(data)
                    ADD_CLASSES_PRIORITY -> acProcessor.addDataToProcess(data)
                }

            } catch (e: Exception){
                e.printStackTrace()
            }
    }

    override fun close() {
        acProcessor.stop()
        hpProcessor.stop()
        lpProcessor.stop()
    }


    /**
     * Unlike reset, this cancels the scope without creating a new one, and it stops and releases
     * the message processor.
     */
    override fun killService() {
        acProcessor.processorAdditionalPredicate = false
        scope.cancel()
        close()
        acProcessor.reset()
        hpProcessor.reset()
        lpProcessor.reset()
        messageProcessor?.stop()
        messageProcessor = null
    }

    override fun onDBInit() {
        // retry the pending messages; those still not saved stay pending
        val pending = unprocessedMessages.toList()
        // Taking a snapshot and clearing first lets failed messages be re-added during the loop
        // without changing the list being iterated.
        unprocessedMessages.clear()
        pending.forEach { message ->
            val resultDS =
                storageService.saveItem(message)
            val resultC =
                if (resultDS == null)
                    databaseService.saveItem(message)
                else resultDS
            if (resultC == null){
                unprocessedMessages.add(message)
            }
        }
    }

    /**
     * Cancels the scope and replaces it with a fresh one, drops pending messages and resets all
     * three queues, but keeps the message processor.
     */
    override fun reset() {
        scope.cancel()
        scope = CoroutineScope(serviceThread)
        unprocessedMessages.clear()
        acProcessor.processorAdditionalPredicate = false
        acProcessor.reset()
        hpProcessor.reset()
        lpProcessor.reset()
    }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.start()
    }

    override fun startProcessAddClasses() {
        acProcessor.processorAdditionalPredicate = true
    }
}
