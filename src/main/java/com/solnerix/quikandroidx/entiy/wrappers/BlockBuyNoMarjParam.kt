/*
 * Formats lockedValueCoef at qtyScale. An EDP portfolio shows it only when
 * edpPortfolio.lockedValueCoef is exactly 0.0, and shows zero otherwise, including when
 * edpPortfolio is null.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object BlockBuyNoMarjParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = (if(p1.isEDP){ if(p1.edpPortfolio?.lockedValueCoef == 0.0) p1.lockedValueCoef else 0.0 } else{
        p1.lockedValueCoef
    }).let { it.format(p1.qtyScale) }
}
