/*
 * Maps every CoroutineContextType to the same single-thread dispatcher, so all the work of the
 * services under test runs serially on one thread.
 */
package com.solnerix.kmmcore.testsupport

import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * One single-thread context for every type, as the app's service gives per type.
 */
class TestContexts : ICoroutineContextService {
    private val executor = Executors.newSingleThreadExecutor()
    private val context = executor.asCoroutineDispatcher()

    override fun getContext(type: CoroutineContextType): CoroutineContext = context

    override fun reset() {
        // shutdownNow interrupts the running work, and afterwards the dispatcher cannot run
        // anything, so each test instance builds its own TestContexts.
        executor.shutdownNow()
    }
}
