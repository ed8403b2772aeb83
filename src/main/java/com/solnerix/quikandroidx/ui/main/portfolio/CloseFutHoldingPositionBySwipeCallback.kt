/*
 * Each call with Unit opens a new order or dialog from the portfolio fragment with the stored
 * arguments and true, then calls suppressAllLists(false) on its parent.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.portfolio.table.PortfolioTableFragment

class CloseFutHoldingPositionBySwipeCallback(
    private val portfolioFragment: PortfolioFragment,
    private val newOrderArguments: NewOrderArguments,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        portfolioFragment.showNewOrderOrDialog(newOrderArguments, true)
        // The safe cast skips that parent call when the fragment is not inside a
        // PortfolioTableFragment.
        val parent = portfolioFragment.parentFragment as? PortfolioTableFragment
        parent?.suppressAllLists(false, portfolioFragment)
    }
}
