/*
 * Inbound message with a result code and two time strings; kotlinx serialization fills any absent
 * field with its default.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkStatusRes(
    var resultCode: Int = 0,
    var time: String = "",
    @SerialName("time0GMT")
    var timeGMT: String = ""
) : QUIKMessageIn() {
    /**
     * The fixed id 20008 is serialized under the "msgid" key.
     */
    @SerialName("msgid")
    override val msgID = 20008
}
