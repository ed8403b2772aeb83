/*
 * Formats lockedSell at qtyScale. An EDP portfolio shows it only when edpPortfolio.lockedSell is
 * exactly 0.0; a null or nonzero value gives zero.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object BlockSellParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = (if(p1.isEDP){ if(p1.edpPortfolio?.lockedSell == 0.0) p1.lockedSell else 0.0 } else{
        p1.lockedSell
    }).let { it.format(p1.qtyScale) }
}
