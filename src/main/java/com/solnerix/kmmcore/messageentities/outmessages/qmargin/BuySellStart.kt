/*
 * Outgoing message with no payload except its id, 11012 by default, which is serialized under the
 * key msgid.
 */
package com.solnerix.kmmcore.messageentities.outmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuySellStart( @SerialName("msgid")  override val msgID : Int = 11012) : QUIKMessageOut()
