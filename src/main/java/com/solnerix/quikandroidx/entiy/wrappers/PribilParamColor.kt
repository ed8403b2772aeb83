/*
 * Maps a Portfolio to a color resource by the sign of profitLoss as a percentage of inAllAssets:
 * main_green above zero, main_red below, text_main at zero.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.R
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.roundUp

object PribilParamColor : (Portfolio) -> Int? {
    override fun invoke(p: Portfolio): Int? {
        // A zero inAllAssets gives 0.0 instead of dividing; profitLoss 5 over inAllAssets 200
        // gives 2.5, hence green.
        val portfolioProfitableLossPercent = if (p.inAllAssets != 0.0) (p.profitLoss / p.inAllAssets)*100 else 0.0
        val p1 = if (p.isEDP) {
            // A null edpPortfolio also compares unequal to 0.0, so it yields 0.0 too.
            if (p.edpPortfolio?.profitLoss != 0.0)
                0.0 //Если есть данные по заданному счету, то просто не считаем это
            else
                portfolioProfitableLossPercent.roundUp(2)
        } else
            portfolioProfitableLossPercent.roundUp(2)
        // The sign is tested after formatting to two places and parsing back.
        val v = p1.format(2).parseDouble()
        return when {
            v > 0 -> R.color.main_green
            v < 0 -> R.color.main_red
            else -> R.color.text_main
        }
    }
}
