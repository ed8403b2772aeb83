/*
 * Serializable incoming message for the result of cancelling an order, carrying a result code and
 * request value that default to 0.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Класс, представляющий результат снятия заявки
 */
@Serializable
data class KillOrderResult(var resultCode: Int = 0,
                           var request: Int = 0) : QUIKMessageIn() {
    /**
     * Overrides the base message id with the fixed value 22100, bound to the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 22100

}
