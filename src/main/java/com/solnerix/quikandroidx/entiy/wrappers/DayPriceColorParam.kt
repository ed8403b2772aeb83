/*
 * Chooses a color resource from profitLoss: green above zero, red below zero, text_main otherwise.
 * An EDP portfolio uses profitLoss only when edpPortfolio.profitLoss is exactly 0.0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.R
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble

object DayPriceColorParam : ((Portfolio) -> Int?) {
    override fun invoke(p1: Portfolio): Int? {
        val wwwQty = ((if (p1.isEDP){ if(p1.edpPortfolio?.profitLoss == 0.0) p1.profitLoss else 0.0 } else{
            p1.profitLoss
        })).format(2)
        // The comparison uses the 2-decimal formatted text parsed back, so values that format to
        // zero get text_main.
        return when {
            wwwQty.parseDouble() > 0 -> R.color.main_green
            wwwQty.parseDouble() < 0 -> R.color.main_red
            else -> R.color.text_main
        }
    }
}
