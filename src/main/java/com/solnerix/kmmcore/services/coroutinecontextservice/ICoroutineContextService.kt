package com.solnerix.kmmcore.services.coroutinecontextservice

import kotlin.coroutines.CoroutineContext

/**
 * Hands out the thread context of each type, the same one on every call until reset.
 */
interface ICoroutineContextService {
    fun getContext(type: CoroutineContextType): CoroutineContext

    /**
     * Releases the contexts handed out so far; the next getContext creates new ones.
     */
    fun reset()
}
