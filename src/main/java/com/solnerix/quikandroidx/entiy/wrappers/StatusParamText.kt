/*
 * Supplies a Portfolio's status text by delegating straight to QuikUtils.PortfolioUtils.getStatus,
 * adding nothing.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.utils.QuikUtils

object StatusParamText: (Portfolio) -> String{
    override fun invoke(it: Portfolio): String = QuikUtils.PortfolioUtils.getStatus(it)
}
