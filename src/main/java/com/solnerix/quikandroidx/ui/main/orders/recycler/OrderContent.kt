/*
 * Turns either a regular Order or a POSOrder into the display content for one orders list row.
 * Each factory fills the four corner texts in the same way: the security goes top left, the
 * summary text bottom left, the status top right and the time bottom right. It then sets the
 * active, sell and POS flags. The summary comes from the matching createTextForInfo overload. That
 * overload reads localized labels through getResString and formats price and quantity through
 * QuikUtils.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.quikTimeString

/**
 * The factories pass arguments by position, so reordering these fields would silently swap the row
 * texts.
 */
data class OrderContent(
    val topLeftText : String,
    val bottomLeftText : String,
    val topRightText: String,
    val bottomRightText: String,
    val isActive: Boolean,
    val isSell: Boolean,
    val number: Long,
    val isPos: Boolean,
    val ccode: String

) : CommonOrderContent(){
    companion object {
        /**
         * For a regular order, the row is active only when status is 1 and is a sell only when
         * sell is 1. isPos is always false here.
         */
        fun fromOrder(order: Order): OrderContent = OrderContent(
            QuikUtils.getSec(order.ccode, order.scode),
            createTextForInfo(order),
            QuikUtils.OrderUtils.getOrderStatus(order),
            order.qtime.quikTimeString(),
            order.status == 1,
            order.sell == 1,
            order.number,
            false,
            order.ccode
        )

        /**
         * For a POS order, the row is active for states 0, 1, 3 or 5, so state 2 gives an inactive
         * row. It is a sell when operation is 1.
         */
        fun fromPOSOrder(order: POSOrder): OrderContent {
            return OrderContent(
                QuikUtils.getSec(order.ccode, order.scode),
                createTextForInfo(order),
                QuikUtils.PosOrderUtils.getPosOrderStatusForOrderList(order),
                order.qtime.quikTimeString(),
                (order.state == 0) || (order.state == 1) || (order.state == 3) || (order.state == 5),
                order.operation == 1,
                order.number,
                true,
                order.ccode
            )
        }


        /**
         * Builds a regular order's summary. For example, a sell limit order with qty 10 gives the
         * sell label, then " 10 ", then the "at" label, then the price.
         */
        fun createTextForInfo(order: Order): String {
            val price = QuikUtils.getPrice(order.ccode, order.scode, order.price)
            val isSell = order.sell == 1
            val qty = QuikUtils.getQty(order.ccode, order.scode, order.qty)
            return StringBuilder().apply {
                append(if (isSell) R.string.new_order_sell.getResString() else R.string.new_order_buy.getResString())
                append(" $qty ${R.string.order_at.getResString()} ")
                // Orders that are not limit orders show the market label in place of the price.
                append(if (QuikUtils.OrderUtils.isLimit(order)) price else R.string.order_type_market.getResString())
                if (QuikUtils.OrderUtils.isActive(order)) {
                    // The executed amount is qty minus balance. For example, qty 10 with balance 4
                    // appends 6 on a second line.
                    append("\n${R.string.order_text_executed.getResString()} ${QuikUtils.getQty(order.ccode, order.scode, order.qty - order.balance)}")
                }
            }.toString()
        }

        /**
         * Builds a POS order's summary. Unlike the regular overload, it never adds an executed
         * line.
         */
        fun createTextForInfo(order: POSOrder): String {
            val price = QuikUtils.getPrice(order.ccode, order.scode, order.price)
            val qty = QuikUtils.getQty(order.ccode, order.scode, order.qty)
            return StringBuilder().apply {
                // POS text opens with the sell label for operation 1, otherwise the buy label.
                append(if (order.operation == 1) R.string.new_order_sell.getResString() else R.string.new_order_buy.getResString())
                // When qtyValue is 1 (by volume), quantity is omitted: "for" (pos_order_at) and the
                // volume at scale 2 replace "qty at price".
                if(order.qtyValue == 1){
                    append(" ${R.string.pos_order_at.getResString()} ")
                } else {
                    append(" $qty ${R.string.order_at.getResString()} ")
                }
                append(
                    if(order.qtyValue == 1){
                        (order.volume.applyScale(2)).format(2)
                    } else {
                        // The price appears only when qtyValue is not 1.
                        price
                    }
                )
            }.toString()
        }
    }


}
