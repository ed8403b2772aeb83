/*
 * Serializable incoming message holding a list of security parameters.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.Serializable

@Serializable
data class SecInfo(
    var params: ArrayList<SecParam> = arrayListOf()
) : QUIKMessageIn() {
    /**
     * Constant ID, the same for every instance of this message.
     */
    override val msgID: Int = 21020
}
