/*
 * Row model for a securities limit in the portfolio list: it keeps the source DepoLimit and
 * MoneyLimit beside display strings filled in elsewhere.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities

import androidx.annotation.ColorRes
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.quikandroidx.R

class DepoLimitItem : PortfolioItem() {
    var depoLimit: DepoLimit? = null
    var moneyLimit: MoneyLimit? = null
    /**
     * Numeric value kept alongside the formatted secValue string.
     */
    var secValueDouble = 0.0
    var secName = ""
    var secValue = ""
    var secValuePercent = ""
    var currency = ""
    var symbolValue = ""
    var qty = ""
    var priceValue = ""
    var changeValue = ""
    var changeValuePercent = ""

    /**
     * Holds a color resource ID, not a color value.
     */
    @ColorRes
    var changeValueColor: Int = R.color.text_main
    var currSymbol = ""
}
