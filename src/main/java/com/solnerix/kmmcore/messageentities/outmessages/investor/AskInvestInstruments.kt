/*
 * Outgoing QUIK message carrying a class code and a list of idea hashes, serialized by
 * kotlinx.serialization under the keys given.
 */
package com.solnerix.kmmcore.messageentities.outmessages.investor

import com.solnerix.kmmcore.messageentities.inmessages.investor.IdeaHash
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskInvestInstruments(
    @SerialName("classcode") var classCode: String,
    @SerialName("ideas_ids") var ideasIDs: ArrayList<IdeaHash> = arrayListOf(),
) : QUIKMessageOut(){
    /**
     * The fixed code 11060 goes out under "msgid" and is the only field that tells this message
     * apart from AskInvestIdeas, which uses 11061.
     */
    @SerialName("msgid")
    override val msgID = 11060
}
