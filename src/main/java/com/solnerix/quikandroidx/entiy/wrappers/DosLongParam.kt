/*
 * Formats limBuy at qtyScale. isDisplayMDParams equal to 1 forces zero. An EDP portfolio shows
 * limBuy only when edpPortfolio.limBuy is exactly 0.0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object DosLongParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = (if (p1.isDisplayMDParams == 1){ 0.0 } else{
            if (p1.isEDP){ if(p1.edpPortfolio?.limBuy == 0.0) p1.limBuy else 0.0 }
            else{ p1.limBuy } }).let { it.format(p1.qtyScale) }
}
