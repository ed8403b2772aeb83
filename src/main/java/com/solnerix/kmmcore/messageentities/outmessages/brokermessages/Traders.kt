/*
 * Serializable inbound message holding Trader records, with message ID 26001.
 */
package com.solnerix.kmmcore.messageentities.outmessages.brokermessages

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.Serializable

@Serializable
data class Traders(
    var traders: ArrayList<Trader> = ArrayList()
) : QUIKMessageIn() {
    override val msgID: Int = 26001
}
