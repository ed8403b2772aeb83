package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

import com.solnerix.qui.base.recycler.entiy.QBaseItem

/**
 * Sealed, so every row kind is known here; each takes one distinct type constant below.
 */
sealed class PortfolioPositionItem : QBaseItem<PortfolioPositionContent>() {

    var limitKey: String = ""

    companion object {
        //Тип для разделов таблицы
        const val HEADER_TYPE = 0
        //Тип для акций
        const val DEPO_LIMIT_TYPE = 1
        //Тип для ден средств
        const val MONEY_LIMIT_TYPE = 2
        //Тип для позиций по фьючерсам
        const val FUT_HOLDING_TYPE = 3
    }
}
