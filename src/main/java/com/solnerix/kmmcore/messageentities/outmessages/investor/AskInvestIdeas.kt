/*
 * Outgoing QUIK message carrying a risk profile, a class code and a list of idea hashes,
 * serialized by kotlinx.serialization under the snake-case keys given.
 */
package com.solnerix.kmmcore.messageentities.outmessages.investor

import com.solnerix.kmmcore.messageentities.inmessages.investor.IdeaHash
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskInvestIdeas(
    @SerialName("user_riskprofile") var userRiskProfile: Int,
    @SerialName("classcode") var classCode: String,
    @SerialName("ideas_ids") var ideasIDs: ArrayList<IdeaHash> = arrayListOf(),
) : QUIKMessageOut(){
    /**
     * The fixed code 11061 goes out under "msgid" and separates this message from
     * AskInvestInstruments, which uses 11060.
     */
    @SerialName("msgid")
    override val msgID = 11061
}
