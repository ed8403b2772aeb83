/*
 * Serializable outgoing message with c, s, p and param fields, each defaulting to empty or zero.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartGraph(
    var c: String = "",
    var s: String = "",
    var p: Int = 0,
    var param: String = ""
): QUIKMessageOut() {

    /**
     * Serial name is msgid; the value is fixed at 11016, distinct from SecInfoRequest's 11020.
     */
    @SerialName("msgid")
    override val msgID: Int = 11016

}
