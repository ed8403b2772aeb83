/*
 * Builds single-thread executors whose one worker thread is named "Quik - " plus the given name.
 */
package com.solnerix.quikandroidx.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadsUtils {
    fun getExecutor(threadName: String): ExecutorService {
        return Executors.newSingleThreadExecutor(CustomThreadFactory(threadName))
    }
}
