/*
 * Serializable incoming message carrying a two-level string-keyed map of Double values, which
 * defaults to empty.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurData(
    var dataResult: Map<String, Map<String, Double>> = mapOf()
): QUIKMessageIn() {
    /**
     * Fixed message id, bound to the serial name msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21011
}
