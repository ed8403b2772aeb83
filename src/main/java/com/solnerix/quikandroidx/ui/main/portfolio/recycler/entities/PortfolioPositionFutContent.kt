package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

import com.solnerix.quikandroidx.R

/**
 * Данные вью хольдера таблицы позиций (фьючерсы).
 */
data class PortfolioPositionFutContent(
        var secName: String = "", // Наименование бумаги.
        var changeValue: String = "", // Изменение.
        var qty: String = "", // Кол-во.
        var priceValue: String = "", // Цена.
        var changeColor: Int = R.color.text_main) : PortfolioPositionContent()
