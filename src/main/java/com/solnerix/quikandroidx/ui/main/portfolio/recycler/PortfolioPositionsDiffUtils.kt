/*
 * Binds the base diff helper to portfolio content and item types without adding logic of its own,
 * and the adapter hands an instance to its base class.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem

class PortfolioPositionsDiffUtils :
    QBaseDiffUtils<PortfolioPositionContent, PortfolioPositionItem>()
