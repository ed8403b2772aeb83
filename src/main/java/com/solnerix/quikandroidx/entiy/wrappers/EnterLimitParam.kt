/*
 * Formats openLimit at a fixed 2 decimals rather than qtyScale. An EDP portfolio shows it only
 * when edpPortfolio.openLimit is exactly 0.0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object EnterLimitParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = (if(p1.isEDP){ if(p1.edpPortfolio?.openLimit == 0.0) p1.openLimit else 0.0 } else{
            p1.openLimit}).let { it.format(2) }
}
