/*
 * Models an incoming message holding an idea ID plus an overview file's name and content, each
 * defaulting to empty when absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReviewPDF(
    @SerialName("IdeaID") var ideaID: String = "",
    @SerialName("OverviewFileName") var overviewFileName: String= "",
    @SerialName("OverviewFileContent") var overviewFileContent: String= ""
    ) : QUIKMessageIn() {
    /**
     * Fixed identifier for this message kind, under key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21064
}
