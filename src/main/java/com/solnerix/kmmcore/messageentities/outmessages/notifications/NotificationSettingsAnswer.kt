/*
 * Inbound message holding a phone number and integer settings fields, which kotlinx.serialization
 * maps to the wire keys named in each SerialName.
 */
package com.solnerix.kmmcore.messageentities.outmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when a key is absent. flags has no
 * SerialName and keeps its own name.
 */
@Serializable
data class NotificationSettingsAnswer(
    @SerialName("PhoneNumber")
    var phoneNumber: String = "",
    @SerialName("in_service")
    var inService: Int = 0,
    @SerialName("type_1")
    var type1: Int = 0,
    @SerialName("type_2")
    var type2: Int = 0,
    @SerialName("type_3")
    var type3: Int = 0,
    @SerialName("type_8")
    var type8: Int = 0,
    var flags: Long = 0) :QUIKMessageIn(){
    /**
     * Fixed identifier 21082 overrides the base-class msgID under the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int =21082
}
