/*
 * Row model for a futures position in the portfolio list, holding the source FutHolding and its
 * display strings.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities

import androidx.annotation.ColorRes
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.quikandroidx.R

class FutHoldingItem : PortfolioItem() {
    var futHolding: FutHolding? = null
    var secName = ""
    var secValue = ""
    var qty = ""
    var priceValue = ""
    var change = ""

    /**
     * Color resource ID, secondary color by default.
     */
    @ColorRes
    var changeColor: Int = R.color.main_secondary
}
