/*
 * Shows the portfolio's own uds to two decimals when present, else UdsCalc's result; empty unless
 * isDisplayMDParams is 1.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object UdsParamText: (Portfolio) -> String {
    override fun invoke(p: Portfolio): String {
        val udsCalc = UdsCalc(p)
        return if(p.isDisplayMDParams==1) {
            p.uds?.format(2) ?: udsCalc()
        } else
            ""
    }
}
