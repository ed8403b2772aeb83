package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

/**
 * Модель данных позиции в таблице (депо).
 */
class PortfolioPositionDepoItem(override val content: PortfolioPositionDepoContent): PortfolioPositionItem() {
    /**
     * Must stay distinct from PortfolioPositionFutItem's 3 so depo rows remain distinguishable.
     */
    override val viewType: Int = 1
}
