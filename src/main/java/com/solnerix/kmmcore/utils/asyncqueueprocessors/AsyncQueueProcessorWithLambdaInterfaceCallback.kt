/*
 * Runs tryAction on queued items one at a time from a polling coroutine, which checks every 250 ms
 * while the queue is empty. Each item is removed after its attempt, whether it succeeded or threw.
 */
package com.solnerix.kmmcore.utils.asyncqueueprocessors

import kotlin.collections.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AsyncQueueProcessorWithLambdaInterfaceCallback<IN_DATA : Any, OUT_DATA>(
    private val processorThread: CoroutineContext,
    private val tryAction: (IN_DATA) -> OUT_DATA,
    private val catchAction: () -> Unit
) {
    private var processorJob = Job()
    /**
     * A new scope is built on every read from the current processorJob, so after the Job is
     * replaced, the next launch uses the new Job.
     */
    val processorScope: CoroutineScope get() = CoroutineScope(processorThread + processorJob)
    private val dataQueue = ArrayDeque<IN_DATA>()
    private var processorWasStarted = false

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

    fun processData() {
        processorScope.launch(processorThread) {
            while (processorJob.isActive && processorJob.isActive) {
                if (dataQueue.isNotEmpty()) {
                    try {
                        tryAction(dataQueue.first())
                    } catch (e: Exception) {
                        // Neither the item nor the exception is passed on, and the item is then
                        // removed just as on success.
                        catchAction()
                    } finally {
                        dataQueue.removeFirstOrNull()
                    }
                } else {
                    delay(250)
                }
            }
        }
    }

    fun reset() {
        processorJob = Job()
        dataQueue.clear()
    }

    fun stop() {
        // Once processorJob is cancelled, the loop exits at its next check, and the next
        // addDataToProcess sees an inactive Job and relaunches.
        processorJob.cancel()
        dataQueue.clear()
    }
}
