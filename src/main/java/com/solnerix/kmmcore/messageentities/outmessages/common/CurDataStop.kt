/*
 * Serializable outgoing message holding sets of CurDataStartSec and CurDataStartParam entries,
 * sent with a fixed msgid value.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurDataStop(
    var securs: MutableSet<CurDataStartSec> = mutableSetOf(),
    var params: MutableSet<CurDataStartParam> = mutableSetOf()

) : QUIKMessageOut() {
    /** Идентификатор сообщения */
    @SerialName("msgid")
    override val msgID: Int = 11111

    /**
     * Converting the lists to sets drops repeats: two CurDataStartSec entries with the same ccode
     * and scode become one.
     */
    constructor(
        securs: List<CurDataStartSec>,
        param: List<CurDataStartParam>
    ) : this(securs.toMutableSet(), param.toMutableSet())
}
