/*
 * Builds a capped percentage string from a Portfolio, choosing the formula by EDP state and
 * clientType. EDP portfolios whose edpPortfolio.marginCorrected is not 0.0 show "0".
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.roundUp

object ActiveGoParam : ((Portfolio) -> String){
    override fun invoke(p1: Portfolio): String {
        // A null edpPortfolio also compares unequal to 0.0, so it yields "0".
        return if (p1.isEDP && p1.edpPortfolio?.marginCorrected != 0.0){
            "0"
        } else if (p1.clientType == 99) {
            if (p1.marginCorrected == 0.0) 100.0.format() else {
                // For example, 30 / 20 gives 1.5, which goes through roundUp(2) and format(2).
                // Only ratios above 100 are capped.
                val r = p1.portfolioValue / p1.marginCorrected
                if (r > 100) 100.0.format() else (r.roundUp(2)).format(2)
            }
        } else {
            // For example, portfolioValue 50 and goFoPositions 200 give (50 + 200) / 200 * 100 =
            // 125, which is capped to 100. A NaN result also falls back to 100.
            if (p1.goFoPositions == 0.0) 100.0.format() else ((p1.portfolioValue + p1.goFoPositions) / p1.goFoPositions * 100)
                .let { if (it > 100 || it.isNaN()) 100.0.format() else (it.roundUp(2)).format(2) }
        }
    }
}
