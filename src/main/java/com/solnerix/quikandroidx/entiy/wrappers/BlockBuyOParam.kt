package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object BlockBuyOParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio): String {
        if (p1.clientType != 0) {
            if (p1.isEDP && p1.edpPortfolio?.lockedBuyAsset != 0.0) format(0.0, p1.qtyScale)
        } else {
            format(0.0, p1.qtyScale)
        }
        // The result is always lockedBuyAsset at qtyScale, whatever clientType or EDP state.
        return format(p1.lockedBuyAsset, p1.qtyScale)
    }
}
