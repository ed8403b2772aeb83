/*
 * Models a transaction result arriving as an incoming message; each field maps to its JSON key
 * through @SerialName and falls back to zero or an empty string when that key is absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Результат транзакции.
 */
@Serializable
data class TranResult(
    /**
     * Код статуса ответа.
     */
    @SerialName("status")
    var status: Int = 0,
    /** 
     * Номер запроса. 
     */
    @SerialName("request")
    var request: Int = 0,
    /** 
     * Номер ордера.
     */
    @SerialName("ordernum")
    var ordernum: Long = 0,
    @SerialName("datetime")
    var datetime: String = "",
    /** 
     * Текстовое сообщение.
     */
    @SerialName("text")
    var text: String = ""
) : QUIKMessageIn() {
    /**
     * Constant for every instance and mapped to the key msgid; it overrides the base message
     * identifier, so decoding a differing msgid value is not expected to change it.
     */
    @SerialName("msgid")
    override val msgID: Int = 21009
}
