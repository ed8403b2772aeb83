package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.roundUp

object ActiveGoParam : ((Portfolio) -> String){
    override fun invoke(p1: Portfolio): String {
        // With EDP, a nonzero or missing EDP marginCorrected yields "0", since null != 0.0.
        return if (p1.isEDP && p1.edpPortfolio?.marginCorrected != 0.0){
            "0"
        } else if (p1.clientType == 99) {
            if (p1.marginCorrected == 0.0) format(100.0) else {
                // Capped at 100; a zero divisor also shows 100. Example: 250 / 5 = 50.
                val r = p1.portfolioValue / p1.marginCorrected
                if (r > 100) format(100.0) else format(r.roundUp(2), 2)
            }
        } else {
            // Example: value -20, goFoPositions 80 gives 60 / 80 * 100 = 75. Results over 100, and
            // NaN, show 100.
            if (p1.goFoPositions == 0.0) format(100.0) else ((p1.portfolioValue + p1.goFoPositions) / p1.goFoPositions * 100)
                .let { if (it > 100 || it.isNaN()) format(100.0) else format(it.roundUp(2), p1.qtyScale) }
        }
    }
}
