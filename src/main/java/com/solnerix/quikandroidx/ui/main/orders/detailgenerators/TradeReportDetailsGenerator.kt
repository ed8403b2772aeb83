/*
 * Builds the detail rows for a ReportTrade, using the same sequence and masks as the live trade
 * view, and appends rows for linked Orders. It returns an empty list when the security can't be
 * resolved, and it takes the portfolio service from the global Koin context. The firm comes from
 * the class model, not the record. There is no account row and no bond branch. The report price is
 * a double and is turned into integer units with the security scale before formatting: for
 * example, 101.25 with scale 2 gives 10125.0, and roundToLong makes it 10125. Rounding, not
 * truncation, keeps a value such as 10124.9999 at 10125.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailgenerators

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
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
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.getDetailedDateFromReportTrade
import com.solnerix.qutils.quikTimeString

import kotlin.math.pow
import kotlin.math.roundToLong

import org.koin.core.context.GlobalContext

/**
 * Stateless singleton that binds the shared generator base to ReportTrade as the main record and
 * Order as the attached rows.
 */
object TradeReportDetailsGenerator : CommonOrderDetailsGenerator<ReportTrade, Order>() {

    override fun generateList(
        order: ReportTrade,
        addItems: List<Order>
    ): List<CommonOrderDetailItem> {
        // Every later row reads secModel, so an unresolved security yields an empty list instead
        // of partial rows.
        val secModel = QuikUtils.getSecModel(order.cCode, order.sCode) ?: return emptyList()
        // Koin's get throws if the service isn't registered, so this needs a started container.
        val portfolioService = GlobalContext.get().get<IPortfolioAndBookmarkService>()
        val orderItemList = mutableListOf<CommonOrderDetailItem>()
        orderItemList.add(
            DetailNameItem(
                QuikUtils.getSec(order.cCode, order.sCode),
                secModel.classModel.tradeClass.cname
            ).apply { mask = 0 }
        )
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_number),
                order.number.toString()
            ).apply { mask = 2 }
        )
        // The whole date and time string comes from one extension on tradeDateTime, not from
        // separate date and time fields.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_trade_detail_date),
                order.tradeDateTime.getDetailedDateFromReportTrade()
            ).apply { mask = 2 }
        )
        // Here side == 0 means sell, the reverse numeric test from Trade.sell; any non-zero side
        // is shown as a buy in green.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_oper),
                UIExtension.getResString(if (order.side == 0) R.string.sell else R.string.buy),
                if (order.side == 0) R.color.main_red else R.color.main_green
            ).apply { mask = 2 }
        )
        // The firm is read from the trade class, so all report trades in one class show the same
        // firm.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_trade_detail_firm),
                secModel.classModel.tradeClass.firmID
            ).apply { mask = 2 }
        )
        // The display name is looked up with the class firm ID, and the result is passed as is,
        // with no empty-string fallback.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_ucode),
                portfolioService.getDisplayName(order.uCode, secModel.classModel.tradeClass.firmID)
            ).apply { mask = 2 }
        )
        // Report price is a double; convert it to integer units using the security scale
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_price),
                QuikUtils.getPrice(
                    secModel.classModel.tradeClass.ccode,
                    secModel.sec.scode,
                    (order.price * 10.0.pow(secModel.sec.scale)).roundToLong()
                )
            ).apply { mask = 2 }
        )
        // Quantity is scaled and printed with the security's qtyScale rather than going through
        // QuikUtils.getQty.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_count),
                order.qty.applyScale(secModel.sec.qtyScale).format(secModel.sec.qtyScale)
            ).apply { mask = 2 }
        )

        // order.value is formatted with valueScale digits directly, without an applyScale step.
        QuikUtils.getValueScale(order.settleCurrency.ifEmpty { order.settleCurrency })
            .let { valueScale ->
                orderItemList.add(
                    DetailParamItem(
                        UIExtension.getResString(R.string.header_order_detail_size),
                        order.value.format(valueScale)
                    ).apply {
                        // As in the live trade view, only the volume row gets mask 1 and no
                        // divider.
                        mask = 1
                        showDivider = false
                    }
                )
            }
        // Without linked orders the list ends after the volume row.
        if (addItems.isEmpty()) return orderItemList
        orderItemList.add(
            DetailHeaderItem(
                UIExtension.getResString(R.string.orders_tab)
            )
        )

        // Each order row reads "quantity at type", followed by the price only for limit orders.
        // resolveMask uses the index and the full list to set the row's mask.
        orderItemList.addAll(
            addItems.mapIndexed { index, item ->
                DetailTradeItem(
                    "${QuikUtils.getQty(item.ccode, item.scode, item.qty)} " +
                            "${UIExtension.getResString(R.string.order_at)} " +
                            "${QuikUtils.OrderUtils.getOrderType(item)}${
                                if (QuikUtils.OrderUtils.isLimit(item)) {
                                    " ${QuikUtils.getPrice(item.ccode, item.scode, item.price)}"
                                } else {
                                    ""
                                }
                            }",
                    item.qtime.quikTimeString(),
                    item.number
                ).apply { mask = resolveMask(index, addItems) }
            }
        )
        return orderItemList
    }
}
