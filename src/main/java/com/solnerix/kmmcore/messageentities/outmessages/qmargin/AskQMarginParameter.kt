/*
 * Serializable outgoing message that carries a firm, a client code, two codes and a parameter
 * name, and is sent with the fixed message id 19002.
 */
package com.solnerix.kmmcore.messageentities.outmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskQMarginParameter (
        var firmid : String,
        var clientCode : String,
        var ccode : String,
        var scode : String,
        var param : String
) : QUIKMessageOut() {
    companion object {
        const val MIN_ORDER_QUANTITY = "MinOrderQuantity"
        const val MIN_ORDER_QUANTITY_CODE = "<EMPTY>"
    }

    @SerialName("msgid")
    override val msgID: Int = 19002
}
