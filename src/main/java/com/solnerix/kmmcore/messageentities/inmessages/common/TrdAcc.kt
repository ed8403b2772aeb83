/*
 * Incoming message naming a trading account and its firm, with optional class and limit settings.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrdAcc(
    @SerialName("trdacc")
    val trdAcc: String,
    @SerialName("firmid")
    val firmID: String
) : QUIKMessageIn() {

    /**
     * Fixed ID, the same for every instance.
     */
    @SerialName("msgid")
    override val msgID: Int = 21022
    /**
     * Because these have defaults, their keys may be missing from the input, and they then stay
     * empty or zero.
     */
    var classList: Set<String> = setOf()
    var mainMarginClasses: List<String> = ArrayList()
    var limitsInLots: Int = 0
    var limitKinds: List<String> = ArrayList()
    /**
     * Any value other than 1, including the default 0 when the key is missing, reads as false.
     */
    @SerialName("positionKeepingInCalendarDays")
    private var _positionKeepingInCalendarDays: Int = 0

    // The server sends this flag as an integer, 1 meaning true
    val positionKeepingInCalendarDays: Boolean
        get() = _positionKeepingInCalendarDays == 1

}
