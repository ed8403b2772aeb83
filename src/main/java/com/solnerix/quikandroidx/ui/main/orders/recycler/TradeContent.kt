/*
 * Turns a Trade message into the display strings for a trade row. fromTrade maps the message
 * fields and takes its left-bottom line from getInfo. getInfo joins the side, the formatted
 * quantity and the formatted price.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.quikTimeString

data class TradeContent(
    val topLeftText: String,
    val bottomLeftText: String,
    val rightText: String,
    val isSell: Boolean,
    val number: Long,
    val ccode: String,
) : CommonOrderContent() {

    companion object {
        /**
         * Only sell == 1 marks a sale; any other value is shown as a buy. number and ccode are
         * copied through unformatted.
         */
        fun fromTrade(trade: Trade) = with(trade) {
            TradeContent(
                QuikUtils.getSec(ccode, scode),
                getInfo(this),
                qtime.quikTimeString(),
                sell == 1,
                number,
                ccode
            )
        }

        /**
         * Quantity and price are formatted per class and security code by QuikUtils. For example,
         * with qtyStr "10" and priceStr "101.5", the result is "<side> 10 <at> 101.5", where the
         * bracketed words are localized resource strings.
         */
        fun getInfo(trade: Trade): String = with(trade) {
            val qtyStr = QuikUtils.getQty(ccode, scode, qty)
            val orderTypeText = if (sell == 1) UIExtension.getResString(R.string.trade_status_sell) else UIExtension.getResString(R.string.trade_status_buy)
            val priceText = UIExtension.getResString(R.string.order_at)
            val priceStr = QuikUtils.getPrice(ccode, scode, price)
            return@with "$orderTypeText $qtyStr $priceText $priceStr"
        }
    }
}
