/*
 * Models an instruction's status as a closed set of serializable singleton states, each giving a
 * fixed numeric code from 0 to 4.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.Serializable

@Serializable
sealed class InstrStatus {
    /**
     * Each subclass supplies this through a getter with no backing field, so kotlinx.serialization
     * does not encode it; the encoded form names the object's class instead.
     */
    abstract val status : Long

    @Serializable
    object Active : InstrStatus() {
        override val status: Long
            get() = 0
    }

    @Serializable
    object Filled : InstrStatus() {
        override val status: Long
            get() = 1
    }

    @Serializable
    object Killed : InstrStatus() {
        override val status: Long
            get() = 2
    }

    @Serializable
    object WaitConfirm : InstrStatus() {
        override val status: Long
            get() = 3
    }

    @Serializable
    object AskedKill : InstrStatus() {
        override val status: Long
            get() = 4
    }
}
