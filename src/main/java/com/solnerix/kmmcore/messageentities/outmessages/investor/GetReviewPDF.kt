/*
 * Serializable outgoing request naming an ideaID and an investClassCode, the latter serialized as
 * investclasscode; both fields are mutable vars.
 */
package com.solnerix.kmmcore.messageentities.outmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetReviewPDF(
    var ideaID: String,
    @SerialName("investclasscode") var investClassCode: String,
) : QUIKMessageOut() {
    /**
     * Because msgID is declared in the body, data-class equals, hashCode and copy ignore it.
     */
    @SerialName("msgid")
    override val msgID: Int = 11064
}
