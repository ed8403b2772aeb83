/*
 * Extends the base item listener with separate tap callbacks for depo, money and fut limit rows,
 * each receiving the tapped limit's string key.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler

import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent

interface PortfolioPositionsListener : QBaseItemListener<PortfolioPositionContent> {
    fun onDepoLimitClick(limitKey: String)
    fun onMoneyLimitClick(limitKey: String)
    fun onFutLimitClick(limitKey: String)
}
