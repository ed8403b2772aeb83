/*
 * Builds a display-ready stop order row from a StopOrder. It formats the security, the side with
 * quantity, a type description with prices, the status and the time and date into text fields. It
 * also keeps the order number and the instrument codes alongside. The stop order type decides
 * which raw price fields are formatted and which are left as empty strings before
 * StopOrderUtils.getStopOrderTypeWithPrices combines them.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils
import com.solnerix.quikandroidx.utils.QuikUtils.getPrice
import com.solnerix.quikandroidx.utils.QuikUtils.getQty
import com.solnerix.quikandroidx.utils.QuikUtils.getSec
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString

data class StopOrderContent(
    val topLeftText: String,
    val centerLeftText: String,
    val bottomLeftText: String,
    val topRightText: String,
    val bottomRightText: String,
    val isActive: Boolean,
    val isSell: Boolean,
    val number: Long,
    val ccode: String,
    val scode: String,
    val coCcode: String,
    val coScode: String
): CommonOrderContent() {
    companion object{
        /**
         * Every price is formatted with getPrice for a given class and security pair. Price slots
         * that do not apply to the order's type stay as "" and are passed on that way.
         */
        fun fromStopOrder(order: StopOrder): StopOrderContent{
            val ccode = order.ccode
            val scode = order.scode
            val condPrice = order.condPrice
            val orderQuantity = order.qty
            val orderPrice = order.price
            val orderOffset = order.offset
            val security = getSec(ccode, scode)
            val qty = getQty(ccode, scode, orderQuantity)
            val stopOrderType = StopOrderUtils.getStopOrderType(order.stopOrderType)
            // For a stop on another instrument, condPrice is formatted with the linked
            // instrument's coCCode and coSCode instead of the order's own codes.
            val price = when (stopOrderType) {
                StopOrderUtils.StopOrderTypes.StopPriceForAnotherInstrument -> {
                    getPrice(order.coCCode, order.coSCode, condPrice)
                }
                StopOrderUtils.StopOrderTypes.TakeProfit,
                StopOrderUtils.StopOrderTypes.TakeProfitAtOrderExecution,
                StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimit,
                StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
                    // Take-profit types show conditionPrice2 as the main price. Their condPrice
                    // goes to takeProfitPrice below instead.
                    getPrice(ccode, scode, order.conditionPrice2)
                }
                else -> {
                    getPrice(ccode, scode, condPrice)
                }
            }

            val stopLimitPrice = when (stopOrderType) {
                StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimit,
                StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
                    // An offset of 0 gives "" rather than a formatted zero, so no stop-limit price
                    // is passed on.
                    if (orderOffset != 0L) getPrice(ccode, scode, orderOffset) else ""
                }
                else -> ""
            }

            val takeProfitPrice = when (stopOrderType) {
                StopOrderUtils.StopOrderTypes.TakeProfit,
                StopOrderUtils.StopOrderTypes.TakeProfitAtOrderExecution,
                StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimit,
                StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
                    getPrice(ccode, scode, condPrice)
                }
                else -> ""
            }

            // Only orders with a linked order carry their own order price into the description.
            val orderPrice2 = when (stopOrderType) {
                StopOrderUtils.StopOrderTypes.WithLinkedOrder -> {
                    getPrice(ccode, scode, orderPrice)
                }
                else -> ""
            }

            // Appends the linked instrument's security code in parentheses. For example, a coSCode
            // of X gives " (X)".
            val stopLimitOrderTypeStr = when (stopOrderType) {
                StopOrderUtils.StopOrderTypes.StopPriceForAnotherInstrument -> {
                    " (${order.coSCode})"
                }
                else -> ""
            }

            // condition2 equal to 1 means sell. Any other value is shown as buy, so the header
            // reads as the buy label followed by the quantity.
            val isSell = order.condition2 == 1
            val header = "${if (isSell) getResString(R.string.new_order_sell) else getResString(R.string.new_order_buy)} $qty"

            val stopOrderTypeStr = StopOrderUtils.getStopOrderTypeWithPrices(
                order,
                price,
                takeProfitPrice,
                stopLimitPrice,
                orderPrice2,
                stopLimitOrderTypeStr
            )
            // Time and date sit on two lines. This string fills bottomRightText, while the status
            // fills topRightText.
            val topRightStr = order.qtime.quikTimeString() + "\n" + order.qdate.simpleDateString()
            val status = StopOrderUtils.getStopOrderStatus(order)
            // Only status 1 counts as active. Every other status value gives false.
            val isActive = order.status == 1
            // number, ccode and scode stay unformatted next to the display strings, as do the
            // coCcode and coScode pair.
            return StopOrderContent(
                topLeftText = security,
                centerLeftText = header,
                bottomLeftText = stopOrderTypeStr,
                topRightText = status,
                bottomRightText = topRightStr,
                isActive = isActive,
                isSell = isSell,
                number = order.number,
                ccode = ccode,
                scode = scode,
                coCcode = order.coCCode,
                coScode = order.coSCode
            )
        }
    }
}
