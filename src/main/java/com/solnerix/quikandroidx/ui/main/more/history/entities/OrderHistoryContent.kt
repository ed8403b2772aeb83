/*
 * Builds the display fields of a history row for one trade, taken from either a report trade or a
 * live trade. Each secondary constructor stores its source and sets the name and operation. It
 * then builds the info line "status qty at price" and sets the date. The operation must be set
 * before the info text is built, because that text picks buy or sell wording from it.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.changeDecimalSeparator
import com.solnerix.qutils.format
import com.solnerix.qutils.quikTimeString
import kotlin.math.pow
import kotlin.math.roundToLong

data class OrderHistoryContent(
    var name: String = "",
    var info: String = "",
    var additionalInfo: String = "",
    var status: String = "",
    var date: String = "",
) : HistoryContent() {


    var trade: Trade? = null

    /**
     * Defaults to buy. createTextForInfo shows buy wording only for TRADE_BUY and sell wording for
     * any other value.
     */
    var operation: String = "TRADE_BUY"

    var reportTrade: ReportTrade? = null

    constructor(trade: ReportTrade) : this() {
        this.reportTrade = trade
        val sec = QuikUtils.getSec(trade.cCode, trade.sCode)
        // When no security name is found, it falls back to the short name with the code, as in
        // "Name (CODE)".
        name = if (sec.isEmpty()) "${trade.shortName} (${trade.sCode})" else sec
        // Side 1 means buy here, while the live Trade marks a sale with sell == 1.
        operation =
            if (trade.side == 1) "TRADE_BUY" else "TRADE_SELL"
        info = this.createTextForInfo(trade)
        date = trade.tradeDateTime
    }

    constructor(trade: Trade) : this() {
        this.trade = trade
        name = QuikUtils.getSec(trade.ccode, trade.scode)
        operation =
            if (trade.sell == 1) "TRADE_SELL" else "TRADE_BUY"
        info = this.createTextForInfo(trade)
        date = trade.qtime.quikTimeString()
    }

    fun createTextForInfo(trade: ReportTrade): String {
        val secModel = QuikUtils.getSecModel(trade.cCode, trade.sCode)
        // The quantity scale defaults to 0 decimal digits when the security model is unknown.
        val digitsAfterDecimalPoint =
            secModel?.sec?.qtyScale ?: 0
        val status =
            UIExtension.getResString(if (operation == "TRADE_BUY") R.string.trade_status_buy else R.string.trade_status_sell)
        val qty =
            trade.qty.applyScale(digitsAfterDecimalPoint).format(digitsAfterDecimalPoint)
        // With no model, or when formatting gives null, the raw price is shown. Otherwise it is
        // turned into integer units first: scale 2 turns 12.5 into 1250, rounded to the nearest
        // unit.
        val price: String = when (secModel) {
            null -> trade.price.toString().changeDecimalSeparator()
            else -> QuikUtils.getPrice(trade.cCode, trade.sCode, (trade.price * 10.0.pow(secModel.sec.scale)).roundToLong())
                ?: trade.price.toString().changeDecimalSeparator()
        }
        val at = UIExtension.getResString(R.string.order_at)
        return "$status $qty $at $price"
    }

    fun createTextForInfo(trade: Trade): String {
        val status =
            UIExtension.getResString(if (operation == "TRADE_BUY") R.string.trade_status_buy else R.string.trade_status_sell)
        // Unlike in the report variant, qty and price go to QuikUtils as stored in the trade, with
        // no scaling or rounding here.
        val qty = QuikUtils.getQty(trade.ccode, trade.scode, trade.qty)
        val price = QuikUtils.getPrice(trade.ccode, trade.scode, trade.price)
        val at = UIExtension.getResString(R.string.order_at)
        return "$status $qty $at $price"
    }
}
