/*
 * Builds an outgoing serializable message carrying firmid, ccode and scode, always tagged with
 * message id 19001.
 */
package com.solnerix.kmmcore.messageentities.outmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskMarketToLimitPrice(var firmid: String, var ccode: String, var scode: String): QUIKMessageOut() {
    /**
     * The inherited id is overridden and written under the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 19001
}
