/*
 * Colors the shortfall marginStart minus portfolioValue: main_red when positive, text_main
 * otherwise.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.qutils.isQNaN

object TrebParamColor:(Portfolio)-> Int?{
    /**
     * A QNaN marginStart, an empty status string or isDisplayMDParams other than 1 forces 0.0,
     * hence text_main.
     */
    override fun invoke(i: Portfolio): Int? =
        if ((if ( i.marginStart.isQNaN()|| QuikUtils.PortfolioUtils.getStatus(i)== "" || i.isDisplayMDParams!=1) 0.0 else (i.marginStart - i.portfolioValue)) <= 0) R.color.text_main else R.color.main_red
}
