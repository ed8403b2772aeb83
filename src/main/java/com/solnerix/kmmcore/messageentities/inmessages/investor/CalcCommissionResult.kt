/*
 * Serializable incoming message holding a commission amount, its currency and volume; every field
 * has a default, so decoding works when keys are absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CalcCommissionResult(
    var commission: Double = 0.0,
    var currency: String = "",
    var volume: Double = 0.0
): QUIKMessageIn() {
    /**
     * Serialized under the key msgid and fixed at 23005 for every instance.
     */
    @SerialName("msgid")
    override val msgID: Int = 23005
}
