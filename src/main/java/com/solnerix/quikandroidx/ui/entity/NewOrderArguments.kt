package com.solnerix.quikandroidx.ui.entity

import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewPosOrderParams

/**
 * Mutable holder where every field has a default, so an untouched instance means a buy (1) with
 * tab index 0.
 */
class NewOrderArguments {
    /**
     * Нужно ли показывать тулбар
     */
    var showToolBar: Boolean = false
    /**
     * Строка с кодом клиента
     */
    var csCode: String = ""
    /**
     * Тип операции 1 - покупка 2 - продажа
     */
    var buyOrSell: Int = 1

    /**
     * Состояние таб панели (лимитированная или рыночная заявка)
     */
    var tabIndexState: Int = 0
    var replaceOrder: Boolean = false
    /**
     * -1 is the default in both moveFrom and moveTo until a caller sets them.
     */
    var moveFrom: Int = -1
    var moveTo: Int = -1
    /**
     * Публичное размещение облигаций
     */
    var offeringSec: Boolean = false
    var fromInstrument: Boolean = false
    /**
     * параметры инструмента и аккаунта
     * для Заголовка
     */
    var param: NewOrderParams? = null
    /**
     * Параметры инструмента и аккаунта
     * для корзины
     */
    var posParam: NewPosOrderParams? = null


}
