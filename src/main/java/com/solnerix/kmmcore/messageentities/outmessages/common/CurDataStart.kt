/*
 * Outgoing serializable message with ID 11011, under key msgid, that carries sets of securities
 * and parameters.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurDataStart(var securs: MutableSet<CurDataStartSec> = mutableSetOf(),
                        var params: MutableSet<CurDataStartParam> = mutableSetOf()): QUIKMessageOut() {
    @SerialName("msgid")
    override val msgID: Int = 11011

    /**
     * Turning the lists into sets merges entries that are equal as data-class values.
     */
    constructor(securs: List<CurDataStartSec>, param: List<CurDataStartParam>): this(securs.toMutableSet(), param.toMutableSet())
}
