package com.solnerix.quikandroidx.ui.entity

/**
 * Счетчики бейджей
 */
class BadgeCounters {
    /**
     * Оповещения от брокера
     */
    var brokerMessageCounter: Int = 0

    /**
     * Торговые идеи
     */
    var ideaCounter: Int = 0

    /**
     * Информация
     */
    var instructionCounter: Int = 0
}
