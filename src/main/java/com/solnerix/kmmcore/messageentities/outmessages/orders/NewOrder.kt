package com.solnerix.kmmcore.messageentities.outmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price and quantity are strings defaulting to "0"; isMarket and sell are 0/1 flags, so a default
 * instance is a limit buy.
 */
@Serializable
data class NewOrder(var ccode: String="", // Код класса
                    var scode: String="", // Код инструмента
                    var clientCode: String="", // Код клиента
                    var account: String="", // Код счета
                    var price: String="0", // Цена заявки
                    var isMarket: Int = 0, // 0 - Лимитированная заявка 1 - Рыночная заявка
                    var quantity: String ="0", // Количество
                    var sell: Int = 0, // 0 - Купить, 1 - Продать
                    var settlecode: String="", // Код расчетов
                    var underwritercode: String="", // Код андеррайтера
                    var comment: String=""
): QUIKMessageOut() {
    /**
     * Written under the key "msgid"; every NewOrder carries the fixed value 12000.
     */
    @SerialName("msgid")
    override val msgID: Int = 12000




}
