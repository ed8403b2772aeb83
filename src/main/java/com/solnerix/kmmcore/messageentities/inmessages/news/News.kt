/*
 * Models an incoming news message read from short JSON keys, with nested Start and Stop outgoing
 * messages that carry only a message ID.
 */
package com.solnerix.kmmcore.messageentities.inmessages.news

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only newsID and agName take part in equals, hashCode and copy, since the other fields live in
 * the body.
 */
@Serializable
data class News(
    @SerialName("nid") var newsID: Int,
    @SerialName("agname") var agName: String = "",
    ) : QUIKMessageIn() {
    @SerialName("msgid")
    override val msgID: Int = 21017

    @SerialName("title")
    var title: String = ""

    @SerialName("agnid")
    var agnID: Int = 0

    @SerialName("datetime")
    var dateTime: String = ""

    @SerialName("agcode")
    var agCode: String = ""

    /**
     * Repeated tickers collapse to one entry.
     */
    @SerialName("tickers")
    var tickers: HashSet<String> = hashSetOf()

    @Serializable
    data class Start(
        @SerialName("msgid") override val msgID: Int = 11017
    ) : QUIKMessageOut()

    @Serializable
    data class Stop(
        @SerialName("msgid") override val msgID: Int = 11117
    ) : QUIKMessageOut()
}
