/*
 * Serializable incoming message for the result of deleting a stop order, with resultCode and
 * request both defaulting to 0.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Класс, представляющий результат удаления стоп заявки
 */
@Serializable
data class KillStopOrderResult(var resultCode: Int = 0,
                               var request: Int = 0,) : QUIKMessageIn() {
    /**
     * Fixed id 22101, one above the plain order cancel result, bound to the key msgid.
     */
    @SerialName("msgid")
    override val msgID = 22101

}
