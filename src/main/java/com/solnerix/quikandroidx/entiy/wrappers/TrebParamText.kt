/*
 * Formats the same marginStart minus portfolioValue shortfall as text with qtyScale decimals,
 * showing infinities as signed symbols.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.qutils.format
import com.solnerix.qutils.isQNaN
import com.solnerix.qutils.isQuikInfinity

object TrebParamText: (Portfolio) -> String{
    override fun invoke(i: Portfolio): String =
        if(i.marginStart.isQuikInfinity() || i.portfolioValue.isQuikInfinity() ) {//Управляет знаком перед бесконечностью
            // With either side a Quik infinity only the sign of the difference is shown, and a
            // zero difference gives -∞.
            val t = i.marginStart - i.portfolioValue
            if (t > 0)
                "+∞"
            else
                "-∞"
        } else {
            val v = if ( i.marginStart.isQNaN() || QuikUtils.PortfolioUtils.getStatus(i)== "" || i.isDisplayMDParams!=1) 0.0 else (i.marginStart - i.portfolioValue)
            // Negative shortfalls print as zero: marginStart 90 and portfolioValue 100 give 0.0
            // formatted at qtyScale.
            val value = if(v> 0) v.format(i.qtyScale) else 0.0.format(i.qtyScale)
            value
        }
}
