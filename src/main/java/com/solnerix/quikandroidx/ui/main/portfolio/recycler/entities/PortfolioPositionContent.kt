package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

/**
 * Базовый класс содержимого вью хольдера таблицы позиций.
 */
sealed class PortfolioPositionContent: QBaseItemContent()
