/*
 * Formats profitLoss at qtyScale with a leading "+" when the value is positive. An EDP portfolio
 * shows zero unless edpPortfolio.profitLoss is exactly 0.0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble

object DayPriceParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) : String {
        val wwwQty = ((if (p1.isEDP){ if(p1.edpPortfolio?.profitLoss == 0.0) p1.profitLoss else 0.0 } else{
            p1.profitLoss
        })).format(p1.qtyScale)
        // The sign test uses the same formatted text that is displayed, so a value that formats to
        // zero gets no plus sign.
        return "${if (wwwQty.parseDouble() > 0) "+" else ""}${((if (p1.isEDP){ if(p1.edpPortfolio?.profitLoss == 0.0) p1.profitLoss else 0.0 } else{
            p1.profitLoss
        })).format(p1.qtyScale)}"
    }
}
