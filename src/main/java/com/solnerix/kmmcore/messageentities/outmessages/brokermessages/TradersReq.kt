/*
 * Serializable outbound request whose only field is its message ID, 16001.
 */
package com.solnerix.kmmcore.messageentities.outmessages.brokermessages

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TradersReq(
    @SerialName("msgid") override val msgID: Int = 16001
) : QUIKMessageOut()
