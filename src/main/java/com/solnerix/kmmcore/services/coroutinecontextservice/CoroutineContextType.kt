package com.solnerix.kmmcore.services.coroutinecontextservice

/**
 * Kinds of thread context the services ask for; each gets its own single-thread context, named
 * after the constant.
 */
enum class CoroutineContextType {
    Calculate
}
