package com.solnerix.kmmcore.utils.asyncqueueprocessors

import kotlin.collections.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs items one at a time in arrival order; an item leaves the queue after tryAction, success or
 * failure, so failures are never retried.
 */
open class AsyncQueueProcessorWithInterfaceCallback<IN_DATA : Any, OUT_DATA>(
    private val processorDelay: Long = 250,
    private val processorThread: CoroutineContext,
    private val processor: IProcessor<IN_DATA, OUT_DATA>,
    defaultPredicateCondition: Boolean = true
) {
    private var processorJob = Job()
    private val dataQueue = ArrayDeque<IN_DATA>()
    var processorAdditionalPredicate = defaultPredicateCondition
    private var processorWasStarted = false
    private val processorScope = CoroutineScope(processorThread + processorJob)


    fun addDataToProcess(data: IN_DATA) {
        if (!processorJob.isActive) {
            processorJob = Job()
            processData()
        }
        if (!processorWasStarted) {
            processorWasStarted = true
            processData()
        }
        dataQueue.add(data)
    }

    fun clearDataQueue() = dataQueue.clear()

    fun processData() {
        processorScope.launch(processorThread) {
            while (processorJob.isActive && processorJob.isActive) {
                if (dataQueue.isNotEmpty() && processorAdditionalPredicate) {
                    try {
                        dataQueue.firstOrNull()?.let {
                            processor.tryAction(it)
                        }
                        // Null leaves the predicate as is; false holds remaining items until it is
                        // set true from outside.
                        processor.changeProcessorPredicateState()?.let {
                            processorAdditionalPredicate = it
                        }
                    } catch (e: Exception) {
                        processor.catchAction(dataQueue.first(), e)
                    } finally {
                        dataQueue.removeFirstOrNull()
                    }
                } else {
                    // Empty queue or false predicate: wait processorDelay ms, then poll again.
                    delay(processorDelay)
                }
            }
        }
    }

    /**
     * The running loop rereads processorJob each pass, so swapping it here does not stop that
     * loop.
     */
    fun reset() {
        processorJob = Job()
        dataQueue.clear()
    }

    fun stop() {
        processorJob.cancel()
        processorScope.cancel()
        dataQueue.clear()
    }
}
