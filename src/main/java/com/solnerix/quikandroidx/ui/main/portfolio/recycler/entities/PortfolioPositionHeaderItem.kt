/*
 * Wraps header content as a list item reporting HEADER_TYPE, the view type for table sections.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

class PortfolioPositionHeaderItem(
    override val content: PortfolioPositionHeaderContent
) : PortfolioPositionItem() {
    override val viewType = HEADER_TYPE
}
