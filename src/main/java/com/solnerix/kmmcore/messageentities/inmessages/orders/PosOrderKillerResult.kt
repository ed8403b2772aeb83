/*
 * Defines an incoming serializable message carrying a result code and request number, whose
 * message ID is fixed at 22106.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PosOrderKillerResult(
	@SerialName("resultCode")
	var resultCode: Int = 0,
	@SerialName("request")
	var request: Int = 0

) : QUIKMessageIn() {
	/**
	 * Declared in the body rather than the constructor, so every instance reports 22106.
	 */
	@SerialName("msgid")
	override val msgID: Int = 22106
}
