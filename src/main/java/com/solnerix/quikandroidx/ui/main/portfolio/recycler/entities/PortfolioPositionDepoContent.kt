package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

import com.solnerix.quikandroidx.R

/**
 * Данные вью хольдера таблицы позиций (депо).
 */
data class PortfolioPositionDepoContent(
    var secName: String = "", // Наименование бумаги.
    var secValue: String = "", // Стоимость позиции.
    var secValuePercent: String = "", // Процент стоимости позиции.
    var qty: String = "", // Кол-во.
    var priceValue: String = "", // Цена.
    var changeValue: String = "", // Изменение цены.
    var percentChangeValue: String = "", // Процент изменения цены.
    var changeValueColor: Int = R.color.text_main,
    val limitKind: Int) : PortfolioPositionContent()
