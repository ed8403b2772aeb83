/*
 * Hands out one single-thread dispatcher per CoroutineContextType, creating it on the first
 * request and reusing it afterwards. reset shuts every thread down and forgets them, so the next
 * request for a type starts a new thread.
 */
package com.solnerix.quikandroidx.di.utils

import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext

class CoroutineContextService : ICoroutineContextService {
    val coroutineContextMap = HashMap<CoroutineContextType, ExecutorCoroutineDispatcher>()
    override fun reset() {
        coroutineContextMap.forEach {
            it.value.close()
        }
        // Clearing after close stops getContext from returning a dispatcher whose thread is
        // already closed.
        coroutineContextMap.clear()
    }

    @ObsoleteCoroutinesApi
    override fun getContext(type: CoroutineContextType): ExecutorCoroutineDispatcher {
        return coroutineContextMap.getOrPut(type) {
            newSingleThreadContext("Coroutine-Thread-" + type.name)
        }
    }
}
