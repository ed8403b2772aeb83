/*
 * Shows profitLoss as a percentage of inAllAssets, rounded with roundUp(2) and formatted to 2
 * places. A zero inAllAssets gives 0, which avoids dividing by zero.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.roundUp

object PribilParamFormatter : (Portfolio) -> String by ({
    /**
     * The + prefix goes only on a positive result that is not suppressed by EDP. An EDP portfolio
     * whose linked profitLoss is nonzero or null shows 0 with no sign. For example, 50 over 2000
     * gives 2.5, shown with +.
     */
    val res = if (it.inAllAssets != 0.0) it.profitLoss / it.inAllAssets * 100 else 0.0
    (if (res > 0 && !(it.isEDP && it.edpPortfolio?.profitLoss != 0.0)) "+" else "") + if (it.isEDP) (if (it.edpPortfolio?.profitLoss != 0.0) 0.0.roundUp(2).format(2) else res.roundUp(2).format(2)) else res.roundUp(2).format(2)
})
