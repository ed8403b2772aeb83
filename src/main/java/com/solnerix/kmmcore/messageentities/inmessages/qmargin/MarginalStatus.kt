/*
 * Models a closed set of nine statuses as serializable singleton objects, each fixed to a distinct
 * numeric statusID from 0 to 8.
 */
package com.solnerix.kmmcore.messageentities.inmessages.qmargin

import kotlinx.serialization.Serializable

@Serializable
sealed class MarginalStatus {
    /**
     * Each object overrides this with a getter and no backing field, so kotlinx.serialization
     * leaves it out of the encoded form.
     */
    abstract val statusID: Int

    @Serializable
    object Unknown : MarginalStatus() {
        override val statusID: Int
            get() = 0
    }

    @Serializable
    object Normal : MarginalStatus() {
        override val statusID: Int
            get() = 1
    }

    @Serializable
    object Restriction : MarginalStatus() {
        override val statusID: Int
            get() = 2
    }

    @Serializable
    object Demand : MarginalStatus() {
        override val statusID: Int
            get() = 3
    }

    @Serializable
    object Closing : MarginalStatus() {
        override val statusID: Int
            get() = 4
    }

    /**
     * IDs 5 to 7 go to the three Fut-prefixed objects, in ascending order.
     */
    @Serializable
    object FutNormal : MarginalStatus() {
        override val statusID: Int
            get() = 5
    }

    @Serializable
    object FutDanger : MarginalStatus() {
        override val statusID: Int
            get() = 6
    }

    @Serializable
    object FutCritic : MarginalStatus() {
        override val statusID: Int
            get() = 7
    }

    /**
     * NotRegulated has 8, the highest ID, so a new object needs an unused value to keep the IDs
     * distinct.
     */
    @Serializable
    object NotRegulated : MarginalStatus() {
        override val statusID: Int
            get() = 8
    }

}
