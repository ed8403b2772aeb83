/*
 * Incoming serializable message 21101 carrying settings as string pairs keyed by name; an absent
 * map decodes as empty.
 */
package com.solnerix.kmmcore.messageentities.inmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettingsFilesAnswer(var settings: Map<String, String> = mutableMapOf()) : QUIKMessageIn() {
    @SerialName("msgid")
    override val msgID: Int = 21101
}
