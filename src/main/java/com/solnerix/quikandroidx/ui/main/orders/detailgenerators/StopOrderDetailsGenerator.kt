/*
 * Builds the rows of a detail screen for a stop order, in display order, followed by the plain
 * orders linked to it (addItems). The stop-order type, found from stopOrderType, decides several
 * things. It decides which instrument codes format the condition price. It decides which
 * condition-price rows appear and whether an execution price is shown. It also decides whether
 * offset and spread rows follow. Nothing is built when no security model exists for the order's
 * class and security codes. Rows are appended through a local add() extension, so statement order
 * is display order. Mask 0 opens the list and mask 1 with no divider closes the parameter block.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailgenerators

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.utils.getTakeProfitPrice
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.resolveMask
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderDetailItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailHeaderItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailNameItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailParamItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailTradeItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import org.koin.core.context.GlobalContext

object StopOrderDetailsGenerator : CommonOrderDetailsGenerator<StopOrder, Order>() {

    override fun generateList(order: StopOrder, addItems: List<Order>): List<CommonOrderDetailItem> {
        // A missing security model returns an empty list, so neither parameter rows nor linked
        // orders are shown.
        val secModel = QuikUtils.getSecModel(order.ccode, order.scode) ?: return listOf()
        val ubs = GlobalContext.get().get<IPortfolioAndBookmarkService>()
        val items = mutableListOf<CommonOrderDetailItem>()

        fun CommonOrderDetailItem.add() {
            items.add(this)
        }

        DetailNameItem(
            QuikUtils.getSec(order.ccode, order.scode), secModel.classModel.tradeClass.cname
        ).apply { mask = 0 }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_number), order.number.toString()
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_time),
            "${order.qdate.simpleDateString()} ${order.qtime.quikTimeString()}"
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_type),
            QuikUtils.StopOrderUtils.getStopOrderTypeName(order)
        ).apply {
            mask = 2
        }.add()

        // Only for the "stop price by another instrument" type, an extra row names that
        // instrument, taken from coCCode/coSCode.
        if (QuikUtils.StopOrderUtils.getStopOrderType(order.stopOrderType) == QuikUtils.StopOrderUtils.StopOrderTypes.StopPriceForAnotherInstrument) {
            DetailParamItem(
                UIExtension.getResString(R.string.other_sec),
                QuikUtils.getSec(order.coCCode, order.coSCode)
            ).apply {
                mask = 2
            }.add()
        }

        // isBuy is evaluated twice, once for the label and once for the colour: green for buy, red
        // for sell.
        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_oper),
            if (QuikUtils.StopOrderUtils.isBuy(order)) UIExtension.getResString(R.string.buy) else UIExtension.getResString(
                R.string.sell
            ),
            if (QuikUtils.StopOrderUtils.isBuy(order)) R.color.main_green else R.color.main_red
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_trade_detail_firm), order.firm
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_account), order.account
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_ucode),
            ubs.getDisplayName(order.ucode, order.firm)
        ).apply {
            mask = 2
        }.add()

        // The when produces two things. It adds condition-price rows, and it returns a string: the
        // last price it displayed, or "" if none.
        val limitPrice = when (QuikUtils.StopOrderUtils.getStopOrderType(order.stopOrderType)) {
            QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimit,
            QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimitAtOrder,
            QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfit,

            -> {
                // In the take-profit branch, a non-zero conditionPrice2 adds a "limit price" row.
                val conditionLimitPrice = if (order.conditionPrice2 != 0L) {
                    val limitPrice = QuikUtils.getPrice(order.ccode, order.scode, order.conditionPrice2)
                    DetailParamItem(
                        UIExtension.getResString(R.string.header_stop_order_detail_limit_price),
                        limitPrice
                    ).apply {
                        mask = 2
                    }.add()

                    limitPrice
                } else {
                    ""
                }
                // A non-zero condPrice adds a row under the stop_order_type_6 label. Its text wins
                // as the branch result. Example: conditionPrice2 = 0 and condPrice ≠ 0 gives one
                // row, and the result is condPrice's text. Both zero gives no rows and "".
                if (order.condPrice != 0L) {

                    val stopPrice = QuikUtils.getPrice(order.ccode, order.scode, order.condPrice)
                    DetailParamItem(
                        UIExtension.getResString(R.string.stop_order_type_6),
                        stopPrice
                    ).apply {
                        mask = 2
                    }.add()

                    stopPrice
                } else {
                    conditionLimitPrice
                }
            }

            else -> {
                if (order.condPrice != 0L) {
                    // For the other-instrument type, the condition price belongs to the other
                    // instrument, so it is formatted with coCCode/coSCode and not the order's own
                    // codes.
                    val limitPrice = if (QuikUtils.StopOrderUtils.getStopOrderType(order.stopOrderType) == QuikUtils.StopOrderUtils.StopOrderTypes.StopPriceForAnotherInstrument) {
                        QuikUtils.getPrice(order.coCCode, order.coSCode, order.condPrice)
                    } else {
                        QuikUtils.getPrice(order.ccode, order.scode, order.condPrice)
                    }
                    DetailParamItem(
                        UIExtension.getResString(R.string.header_stop_order_detail_limit_price),
                        limitPrice
                    ).apply {
                        mask = 2
                    }.add()

                    limitPrice
                } else {
                    ""
                }
            }
        }
        // The execution price row depends on the string from the when. When every condition price
        // is zero, the string is "" and the row is skipped.
        if (limitPrice.isNotEmpty()) {
            DetailParamItem(
                UIExtension.getResString(R.string.header_stop_order_detail_execution_price),
                QuikUtils.getPrice(order.ccode, order.scode, order.price)
            ).apply {
                mask = 2
            }.add()
        }

        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_count),
            QuikUtils.getQty(order.ccode, order.scode, order.qty)
        ).apply {
            mask = 2
        }.add()


        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_action),
            if (order.expiry == 0) UIExtension.getResString(R.string.stop_order_expiry_empty) else order.expiry.simpleDateString()
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_status),
            QuikUtils.StopOrderUtils.getStopOrderStatus(order)
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_stop_order_detail_result),
            QuikUtils.StopOrderUtils.getStopOrderResult(order)
        ).apply {
            mask = 2
        }.add()


        // Offset and spread rows apply only to the four take-profit types listed.
        // TakeProfitAtOrderExecution is among them here, but not in the earlier condition-price
        // branch.
        when (QuikUtils.StopOrderUtils.getStopOrderType(order.stopOrderType)) {
            QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfit,
            QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfitAtOrderExecution,
            QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimit,
            QuikUtils.StopOrderUtils.StopOrderTypes.TakeProfitAndStopLimitAtOrder,
            -> {

                // The take-profit price only gates this row. The value shown is order.offset,
                // formatted through the security model.
                order.getTakeProfitPrice().takeIf { it != 0L }?.let {
                    DetailParamItem(
                        UIExtension.getResString(R.string.new_order_offset),
                        QuikUtils.getPrice(
                            secModel,
                            order.offset
                        )
                    ).apply {
                        mask = 2
                    }.add()
                }

                // Spread is shown only when positive; zero or negative values add no row.
                order.spread.takeIf { it > 0 }?.let {
                    DetailParamItem(
                        UIExtension.getResString(R.string.fragment_new_order_nominal_sprade),
                        QuikUtils.getPrice(secModel, it)
                    ).apply {
                        mask = 2
                    }.add()
                }

            }
            else -> Unit
        }

        val item = DetailParamItem(
            UIExtension.getResString(R.string.trade_number_stop_order),
            when {
                order.stopNumber != 0L && order.coOrderNum == 0L -> "${order.stopNumber}"
                order.coOrderNum != 0L && order.stopNumber == 0L -> order.coOrderNum.toString()
                else -> ""
            }
        ).apply {
            // This row closes the parameter block, and it is added even when its value is empty.
            mask = 1
            showDivider = false
        }

        item.add()

        // The "orders" header and the linked-order rows appear only when addItems has entries.
        if (addItems.isNotEmpty()) {
            DetailHeaderItem(UIExtension.getResString(R.string.orders_tab)).add()

            // Each row reads: quantity, the order_at text, the order type and, for limit orders
            // only, a space plus the price. Time and order number are passed as separate fields.
            // The mask comes from resolveMask with the row's index and the whole list.
            addItems.forEachIndexed { idx, addItem ->
                DetailTradeItem(
                    "${QuikUtils.getQty(addItem.ccode, addItem.scode, addItem.qty)} ${
                        UIExtension.getResString(
                            R.string.order_at
                        )
                    } ${QuikUtils.OrderUtils.getOrderType(addItem)}${
                        if (QuikUtils.OrderUtils.isLimit(
                                addItem
                            )
                        ) " ${
                            QuikUtils.getPrice(
                                addItem.ccode, addItem.scode, addItem.price
                            )
                        }" else ""
                    }", addItem.qtime.quikTimeString(), addItem.number
                ).apply {
                    mask = resolveMask(idx, addItems)
                }.add()
            }
        }

        return items
    }

}
