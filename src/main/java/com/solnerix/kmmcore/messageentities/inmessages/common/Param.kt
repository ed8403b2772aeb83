/*
 * Holds one serializable parameter record, whose identity for equality and hashing is its quikName
 * alone.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Param(
    @SerialName("quikname")
    val quikName: String
) {

    /**
     * Body properties have defaults, so input may omit them and they keep these values.
     */
    @SerialName("long_name")
    var longName: String = ""

    var name: String = ""

    var type: Int = 0

    var flags: Long = 0

    var scale: Int = 0
    var enumDesc: ArrayList<String>? = null

    /**
     * Same quikName means equal even if type or flags differ, so such Params collapse in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Param) return false

        if (quikName != other.quikName) return false

        return true
    }

    override fun hashCode(): Int {
        return quikName.hashCode()
    }
}
