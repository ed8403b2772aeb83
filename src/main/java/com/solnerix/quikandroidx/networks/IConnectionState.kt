/*
 * Base connection state: each transition method returns the next state, and these defaults keep
 * the current one.
 */
package com.solnerix.quikandroidx.networks

open class IConnectionState {
    open fun onOpen() : IConnectionState {
        return this
    }
    open fun onClosed(code: Int) : IConnectionState {
        return this
    }
    open fun onClosing(code: Int, reason: String = "") : IConnectionState {
        return this
    }
    open fun onFailure(code: Int) : IConnectionState {
        return this
    }
}
