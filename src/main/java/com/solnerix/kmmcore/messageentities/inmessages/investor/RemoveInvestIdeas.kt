/*
 * Incoming QUIK message that names one invest idea by its string ID, which defaults to an empty
 * string when the input leaves it out.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveInvestIdeas(
    /** Id идеи.     */
    var ideaID: String = ""
) : QUIKMessageIn() {
    /**
     * Type code fixed for this class, mapped to the serial name msgid.
     */
    @SerialName("msgid") override val msgID = 21065
}
