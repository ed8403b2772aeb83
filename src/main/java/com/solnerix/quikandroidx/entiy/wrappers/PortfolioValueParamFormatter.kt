/*
 * Formats portfolioValue with qtyScale. Client type 4 shows 0 unless isDisplayMDParams is 1, and
 * that check runs before the EDP rule. Otherwise an EDP portfolio shows its own value only when
 * the linked portfolioValue is exactly 0.0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object PortfolioValueParamFormatter : (Portfolio) -> String by ({
    if (it.clientType == 4 && it.isDisplayMDParams != 1) 0.0.format(it.qtyScale)
    else if (it.isEDP) (if (it.edpPortfolio?.portfolioValue == 0.0) it.portfolioValue else 0.0).format(it.qtyScale)
    else it.portfolioValue.format(it.qtyScale)
})
