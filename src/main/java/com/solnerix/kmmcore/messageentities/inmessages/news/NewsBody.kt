package com.solnerix.kmmcore.messageentities.inmessages.news

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о новости с заданным идентификатором nid.
 * @property newsID идентификатор новости.
 * @property body текст новости.
 */
@Serializable
data class NewsBody(
    @SerialName("nid") var newsID: Int,
    var body: String = ""
) :
    QUIKMessageIn() {
    /**
     * Serialized under the key "msgid". The initializer makes the key optional when decoding, so
     * input without it still yields 21018.
     */
    @SerialName("msgid")
    override val msgID: Int = MESSAGE_ID

    companion object {
        const val MESSAGE_ID: Int = 21018
    }
}
