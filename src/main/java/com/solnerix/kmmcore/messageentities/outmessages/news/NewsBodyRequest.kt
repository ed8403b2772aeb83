/*
 * Defines an outgoing serializable request that asks for one news item's body by its identifier,
 * encoded under the key "nid".
 */
package com.solnerix.kmmcore.messageentities.outmessages.news

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName

/**
 * Запрос тела новости по ее идентификатору
 */
@kotlinx.serialization.Serializable
data class NewsBodyRequest
 (

    /**
     * Идентификатор новости
     */
    @SerialName("nid")
    var newsID: Int


) : QUIKMessageOut() {
    // Every instance has the same message code, 11018, under the key "msgid".
    @SerialName("msgid")
    override val msgID: Int = 11018
}
