/*
 * Wraps money-limit content as a list item reporting MONEY_LIMIT_TYPE, the view type for cash
 * rows.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

class PortfolioPositionMoneyItem(
    override val content: PortfolioPositionMoneyContent
) : PortfolioPositionItem() {
    override val viewType = MONEY_LIMIT_TYPE
}
