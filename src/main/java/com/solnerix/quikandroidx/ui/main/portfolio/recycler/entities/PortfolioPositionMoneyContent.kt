package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

/**
 * Only limitKind lacks a default, so every money row must supply it.
 */
data class PortfolioPositionMoneyContent(
    var secName: String = "", // Название
    var secClass: String = "", // Класс
    var secValue: String = "",// Значение
    val limitKind: Int // Вид ден. лимита
) : PortfolioPositionContent()
