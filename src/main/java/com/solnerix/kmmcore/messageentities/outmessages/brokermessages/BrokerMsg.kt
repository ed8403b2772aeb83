/*
 * Serializable incoming QUIK message holding one text plus its sender and recipient IDs, sender
 * name and datetime string; each property has its own wire key, and all but msgID default to zero
 * or empty.
 */
package com.solnerix.kmmcore.messageentities.outmessages.brokermessages

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrokerMsg(
  @SerialName("mid") var messageID: Long = 0L
) : QUIKMessageIn() {
  @SerialName("msgid")
  override val msgID: Int = 21008

  @SerialName("uid")
  var uid: Long = 0L

  @SerialName("from_uid")
  var fromUID: Long = 0

  @SerialName("from_name")
  var fromName: String = ""

  @SerialName("to_uid")
  var toUID: Long = 0

  @SerialName("datetime")
  var datetime: String = ""

  @SerialName("text")
  var text: String = ""

}
