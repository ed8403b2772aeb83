package com.solnerix.kmmcore.services.marketservice

import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass

/**
 * Модель данных для Класса
 */
class ClassModel(
    var tradeClass: TradeClass
) {
    /**
     * Массив моделей данных для инструментов
     */
    val secs = ArrayList<SecModel>()

    /**
     * Not an ordering: true only when the trade classes are equal and both hold the same number of
     * secs. The secs themselves are not compared.
     */
    fun compareTo(otherClassModel: ClassModel): Boolean {
        return this.tradeClass == otherClassModel.tradeClass && this.secs.size == otherClassModel.secs.size
    }
}
