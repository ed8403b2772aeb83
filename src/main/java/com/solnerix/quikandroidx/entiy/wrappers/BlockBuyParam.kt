/*
 * Formats lockedBuy at qtyScale with no EDP or clientType checks.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object BlockBuyParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = (p1.lockedBuy).let { it.format(p1.qtyScale) }
}
