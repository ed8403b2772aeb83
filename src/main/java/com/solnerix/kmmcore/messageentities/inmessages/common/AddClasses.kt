/*
 * Incoming serializable message 21000 carrying a list of trade classes and optional session info;
 * absent fields decode as null and an empty list.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.inmessages.auth.SessionInfo
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddClasses(
    var tradeSession: SessionInfo? = null,
    var classList: List<TradeClass> = listOf()
) : QUIKMessageIn() {
    @SerialName("msgid")
    override val msgID: Int = 21000
}
