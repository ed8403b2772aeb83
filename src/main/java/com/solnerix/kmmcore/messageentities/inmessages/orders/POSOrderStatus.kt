/*
 * Models an order's status as a closed set of serializable singleton objects, each carrying a
 * fixed integer code from 0 to 5.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import kotlinx.serialization.Serializable

// Статус заявки с числовым кодом
@Serializable
sealed class POSOrderStatus {

    /**
     * Each of the six objects below overrides this with its own distinct value, 0 through 5.
     */
    abstract val status: Int

    @Serializable
    object Active : POSOrderStatus() {
        override val status = 0
    }

    @Serializable
    object CancellationRequested : POSOrderStatus() {
        override val status = 1
    }

    @Serializable
    object Killed : POSOrderStatus() {
        override val status = 2
    }

    @Serializable
    object Activated : POSOrderStatus() {
        override val status = 3
    }

    @Serializable
    object Filled : POSOrderStatus() {
        override val status = 4
    }

    @Serializable
    object ConfirmationExpected : POSOrderStatus() {
        override val status = 5
    }
}
