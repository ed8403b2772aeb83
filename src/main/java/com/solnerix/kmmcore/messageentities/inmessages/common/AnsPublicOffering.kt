/*
 * Incoming serializable QUIK message naming a class and security code and carrying a packet list,
 * with a message id of 21100.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnsPublicOffering(var classCode: String = "", var secCode: String = "") : QUIKMessageIn() {

    @SerialName("msgid")
    override val msgID: Int = 21100

    /**
     * Decoding leaves this as an empty list when the input has no packets_list key.
     */
    @SerialName("packets_list")
    var packetsList: List<PacketInfo> = listOf()
}
