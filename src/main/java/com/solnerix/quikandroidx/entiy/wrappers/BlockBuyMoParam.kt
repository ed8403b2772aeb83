/*
 * Formats lockedBuyMargin for display. It returns zero at qtyScale when clientType is 0, or when
 * an EDP portfolio's edpPortfolio.lockedBuyMargin is not 0.0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object BlockBuyMoParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio): String {
        if (p1.clientType != 0) {
            // A null edpPortfolio also counts as unequal to 0.0, so it returns zero.
            if (p1.isEDP && p1.edpPortfolio?.lockedBuyMargin != 0.0) return 0.0.format(p1.qtyScale)
        } else {
            return 0.0.format(p1.qtyScale)
        }
        // Otherwise the result is lockedBuyMargin at a fixed 2 decimals.
        return p1.lockedBuyMargin.format(2)
    }
}
