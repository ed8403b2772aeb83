/*
 * Inbound message model that kotlinx serialization decodes into, with snake_case JSON keys mapped
 * onto camelCase properties.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent.
 */
@Serializable
data class AnswerInitInstrPlugin(
    var mnpAvailable: Int = 0,
    var mnpReason: String = "",
    var mnpShowReason: Int = 0,

    @SerialName("int_securities")
    var intSecurities: ArrayList<IntClass> = ArrayList(),

    @SerialName("range_values")
    var rangeValues: ArrayList<RangeVal> = ArrayList(),

    @SerialName("client_code")
    var clientCode: String = ""
) : QUIKMessageIn() {

    /**
     * Fixed at 21090 for every instance and exposed under the "msgid" key.
     */
    @SerialName("msgid")
    override val msgID: Int = 21090
}
