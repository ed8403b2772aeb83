/*
 * Formats varMargin with qtyScale decimals, showing zero when it is QNaN or when an EDP
 * portfolio's edpPortfolio varMargin is nonzero or null.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.isQNaN

object VarMarjParamText : (Portfolio)-> String {
    override fun invoke(i: Portfolio): String =
        i.run {
            if (varMargin.isQNaN() || (isEDP && edpPortfolio?.varMargin != 0.0))
                0.0.format(qtyScale)
            else
                varMargin.format(qtyScale)
        }
}
