/*
 * Serializable incoming message with datetime and text, a fixed msgID of 20014 serialized as
 * msgid, and a string key built from both fields and checked against them.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerMessage (
    var datetime : String = "",
    var text : String = "",
) : QUIKMessageIn() {
    @SerialName("msgid")
    override val msgID: Int = 20014

    // Key format: "<datetime>|<text>"
    fun makeKey() = "$datetime|$text"
    fun compareByKey(key: String) : Boolean {
        val keys = key.split("|")

        // A datetime or text containing '|' splits into more than two parts, so such a message
        // never matches even its own key.
        if (keys.size!=2) return false
        if (datetime != keys[0]) return false
        if (text != keys[1]) return false

        return true
    }
}
