/*
 * A minimal synchronous event hub: on and off edit the set of handler functions, and emit calls
 * each registered handler with the value.
 */
package com.solnerix.kmmcore.utils

@Deprecated("dont' use")
open class Event<T> {
    /**
     * Each on or off call replaces this set with a new one, so the same lambda instance is
     * registered at most once.
     */
    var handlers = setOf<(T) -> Unit>()

    fun emit(event: T) {
        handlers.forEach { it(event) }
    }

    fun off(handler: (T) -> Unit) {
        handlers -= handler
    }

    fun on(handler: (T) -> Unit) {
        handlers += handler
    }

    fun reset() {
        this.handlers = setOf()
    }
}
