/*
 * Models stop-order states as a closed, serializable set of singleton objects, each exposing a
 * numeric status.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import kotlinx.serialization.Serializable

@Serializable
sealed class StopOrderStatus {
    /**
     * Each object gives a distinct code, from 0 for Killed to 3 for Filled.
     */
    abstract val status: Int
    @Serializable
    object Killed: StopOrderStatus() { override val status: Int = 0 }
    @Serializable
    object Active: StopOrderStatus() { override val status: Int = 1 }
    @Serializable
    object Activated: StopOrderStatus() { override val status: Int = 2 }
    @Serializable
    object Filled: StopOrderStatus() { override val status: Int = 3 }
}
