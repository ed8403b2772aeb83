/*
 * Feeds queued items one at a time to an IProcessor from a polling coroutine. addDataToProcess
 * enqueues items and starts the loop when needed. The loop runs tryAction on the head, sends
 * exceptions to catchAction, and removes the head either way.
 */
package com.solnerix.kmmcore.utils.asyncqueueprocessors

import kotlin.collections.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AsyncQueueProcessorWithInterfaceCallback<IN_DATA : Any, OUT_DATA>(
    private val pause: Long = 250,
    private val processScope: CoroutineContext,
    private val callback: IProcessor<IN_DATA, OUT_DATA>,
    defaultPredicateCondition: Boolean = true
) {
    private var processorJob = Job()
    private val dataQueue = ArrayDeque<IN_DATA>()
    var processorAdditionalPredicate = defaultPredicateCondition
    private var processorWasStarted = false
    private var processorScope = CoroutineScope(processScope + processorJob)


    fun addDataToProcess(data: IN_DATA) {
        // Only true after stop(): a fresh Job and scope replace the cancelled ones and one new
        // loop starts, since processorWasStarted is already true below.
        if (!processorJob.isActive) {
            processorJob = Job()
            processorScope = CoroutineScope(processScope + processorJob)
            processData()
        }
        // First call only: a new Job is active, so the check above is skipped and this launches
        // the single loop.
        if (!processorWasStarted) {
            processorWasStarted = true
            processData()
        }
        dataQueue.add(data)
    }

    fun clearDataQueue() = dataQueue.clear()

    fun processData() {
        processorScope.launch(processScope) {
            while (processorJob.isActive && processorJob.isActive) {
                // Read before each item: null leaves the predicate as is (set from outside), false
                // holds the queue until the callback answers true again.
                callback.changeProcessorPredicateState()?.let {
                    processorAdditionalPredicate = it
                }
                if (dataQueue.isNotEmpty() && processorAdditionalPredicate) {
                    try {
                        dataQueue.firstOrNull()?.let {
                            callback.tryAction(it)
                        }
                    } catch (e: Exception) {
                        // The failed item is still the head here, so catchAction receives it
                        // before finally removes it.
                        callback.catchAction(dataQueue.first(), e)
                    } finally {
                        dataQueue.removeFirstOrNull()
                    }
                } else {
                    // Empty queue or false predicate: wait pause ms, then poll again.
                    delay(pause)
                }
            }
        }
    }

    fun reset() {
        // A running loop keeps going, since it checks whichever Job the field now holds;
        // processorScope is still built on the old Job.
        processorJob = Job()
        dataQueue.clear()
    }

    fun stop() {
        processorJob.cancel()
        processorScope.cancel()
        dataQueue.clear()
    }
}
