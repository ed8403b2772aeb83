/*
 * Serializable wrapper carrying one message ID under the serialized key msgid.
 */
package com.solnerix.kmmcore.messageentities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsgID(
	@SerialName("msgid") val msgID: Int
)
