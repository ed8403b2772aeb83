/*
 * Represents order states as serializable singleton objects, each carrying a fixed numeric code: 0
 * for killed, 1 for active and 2 for filled.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import kotlinx.serialization.Serializable

/**
 * Статусы заявок
 */
@Serializable
sealed class OrderStatus {

    /**
     * Each object sets its own code, so the three states map to distinct integers.
     */
    abstract val status: Int

    @Serializable
    object Killed : OrderStatus() {
        override val status: Int = 0
    }

    @Serializable
    object Active : OrderStatus() {
        override val status: Int = 1
    }

    @Serializable
    object Filled : OrderStatus() {
        override val status: Int = 2
    }
}
