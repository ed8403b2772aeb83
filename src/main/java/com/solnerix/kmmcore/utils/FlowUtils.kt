/*
 * Factory and collection helpers for coroutine flows. The shared-flow builders fix the replay and
 * buffer policy. The collect helpers launch a coroutine in a given scope that drains a flow only
 * for its side effects. onNewState reduces a stream of storage message items to their non-null new
 * states.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessage
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Replay of one lets a new subscriber receive the most recently emitted value immediately.
 */
fun <T> behaviourFlow(): MutableSharedFlow<T> = buildSharedFlow(replayCounter = 1)

fun <T> publishFlow(): MutableSharedFlow<T> = buildSharedFlow()

/**
 * A 1024-slot buffer with DROP_OLDEST means emitters never suspend and tryEmit always succeeds;
 * slow collectors lose the oldest values instead.
 */
fun <T> buildSharedFlow(
    replayCounter: Int = 0,
    bufferCapacity: Int = 1024,
    bufferOverflowStrategy: BufferOverflow = BufferOverflow.DROP_OLDEST
) = MutableSharedFlow<T>(replayCounter, bufferCapacity, bufferOverflowStrategy)

fun CoroutineScope.collect(flow: Flow<*>?) {
    this.launch {
        // With a null flow the launched coroutine completes at once without collecting anything.
        flow?.collect()
    }
}

fun <T: QUIKMessage> Flow<MessageItem<T>>.onNewState() = flow {
    collect { messageItem ->
        messageItem.newState?.let {
            emit(it)
        }
    }
}

fun Flow<*>.collect(scope: CoroutineScope) {
    scope.launch {
        collect()
    }
}

fun Flow<*>.collect(scope: CoroutineScope, thread: CoroutineContext) {
    scope.launch(thread) {
        collect()
    }
}
