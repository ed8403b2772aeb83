/*
 * Incoming futures-limit message decoded from JSON, with each property mapped to a short wire key
 * through @SerialName.
 */
package com.solnerix.kmmcore.messageentities.inmessages.futures

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only lid lacks a default, so kotlinx.serialization requires it in the input, while body
 * properties fall back to their initial values when absent.
 */
@Serializable
data class FutLimit(
    var lid: Int
) : QUIKMessageIn() {

    /**
     * Overrides the base message id with a fixed default.
     */
    @SerialName("msgid")
    override val msgID: Int = 21006

    @SerialName("tacc")
    var tAcc: String = ""

    @SerialName("tlim")
    var tLim: Long = 0

    @SerialName("klic")
    var kLic: Double = 0.0

    @SerialName("plim")
    var pLim: Double = 0.0

    @SerialName("olim")
    var oLim: Double = 0.0

    @SerialName("elim")
    var eLim: Double = 0.0

    @SerialName("pelim")
    var peLim: Double = 0.0

    @SerialName("vmlim")
    var vmLim: Double = 0.0

    @SerialName("nd")
    var nd: Double = 0.0

    @SerialName("currcode")
    var currCode: String = ""

    @SerialName("cbplused_for_orders")
    var cbPlusedForOrders: Double = 0.0

    @SerialName("cbplused_for_positions")
    var cbPlusedForPositions: Double = 0.0

    var firm: String = ""
}
