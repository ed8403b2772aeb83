/*
 * Delegates to QuikUtils.PortfolioUtils.getClientType to turn the numeric clientType into its
 * string.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.utils.QuikUtils

object ClientTypeParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = QuikUtils.PortfolioUtils.getClientType(p1.clientType)
}
