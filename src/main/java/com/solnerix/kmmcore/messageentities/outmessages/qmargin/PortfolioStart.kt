/*
 * Outgoing message with no fields besides its ID, serialized under key msgid and defaulting to
 * 11013.
 */
package com.solnerix.kmmcore.messageentities.outmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PortfolioStart (@SerialName(value = "msgid") override val msgID: Int = 11013):
    QUIKMessageOut() {
}
