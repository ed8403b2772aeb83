package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

/**
 * Модель данных позиции в таблице (фьючерсы).
 */
class PortfolioPositionFutItem(override val content: PortfolioPositionFutContent): PortfolioPositionItem() {
    /**
     * Must stay distinct from PortfolioPositionDepoItem's 1 so futures rows remain
     * distinguishable.
     */
    override val viewType: Int = 3
}
