/*
 * Outgoing message wrapping a list of QMarginParam entries under message ID 10010.
 */
package com.solnerix.kmmcore.messageentities.outmessages.qmargin

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.QMarginParam
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QMarginParams (var params: List<QMarginParam>): QUIKMessageOut() {
    /**
     * Declared in the body rather than the constructor, so the ID stays 10010 and callers cannot
     * override it.
     */
    @SerialName(value = "msgid") override val msgID: Int = 10010
}
