package com.solnerix.qui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base VM. By default VM works on [Dispatchers.Main] thread
 */
open class BaseViewModel : ViewModel() {

    /**
     * Context the VM scope runs on
     */
    @Suppress("LeakingThis")
    open var vmThread: CoroutineContext = Dispatchers.Main

    /**
     * Context for operations on services level
     */
    open var serviceThread: CoroutineContext = Dispatchers.Main

    /**
     * Built once from vmThread at construction. Only book() builds a new one.
     */
    open var scope = CoroutineScope(vmThread + Job())

    /**
     * Replaces the scope with a fresh one on [vmThread] with a new Job
     */
    @Suppress("CanBePrimaryConstructorProperty")
    open fun book() {
        scope = CoroutineScope(vmThread + Job())
    }

    /**
     * Cancels the current scope
     */
    open fun unBook() {
        // Once cancelled, this scope cannot launch work until book() replaces it.
        scope.cancel()
    }
}
