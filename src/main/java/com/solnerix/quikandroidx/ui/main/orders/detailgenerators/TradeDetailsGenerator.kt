/*
 * Builds the ordered list of detail rows shown for one Trade, followed by rows for the Orders
 * linked to it. generateList first resolves the security model from the class and security codes
 * and returns an empty list if that fails. It then adds a name row, a fixed run of parameter rows
 * (two more for bonds) and a volume row. A header and one row per Order are added only when
 * addItems is non-empty. The portfolio service is taken from the global Koin context on every
 * call, so Koin must be started before the generator is used.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailgenerators

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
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
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString

import org.koin.core.context.GlobalContext

/**
 * Stateless singleton that binds the shared generator base to Trade as the main record and Order
 * as the attached rows.
 */
object TradeDetailsGenerator : CommonOrderDetailsGenerator<Trade, Order>() {

    override fun generateList(
        order: Trade,
        addItems: List<Order>
    ): List<CommonOrderDetailItem> {
        // Without this early return an unknown instrument would get no detail rows at all, not a
        // partial list, since later rows read secModel.
        val secModel = QuikUtils.getSecModel(order.ccode, order.scode) ?: return emptyList()
        // Looked up in the global Koin container on each call; Koin's get throws if no
        // IPortfolioAndBookmarkService is registered.
        val portfolioService = GlobalContext.get().get<IPortfolioAndBookmarkService>()

        val orderItemList = mutableListOf<CommonOrderDetailItem>()
        // The name row gets mask 0, while the parameter rows below get mask 2.
        orderItemList.add(
            DetailNameItem(
                QuikUtils.getSec(order.ccode, order.scode),
                secModel.classModel.tradeClass.cname
            ).apply { mask = 0 }
        )
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_number),
                order.number.toString()
            ).apply { mask = 2 }
        )
        // Date and time are joined with a single space into one value cell.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_trade_detail_date),
                "${order.qdate.simpleDateString()} ${order.qtime.quikTimeString()}"
            ).apply { mask = 2 }
        )
        // Only sell == 1 selects the sell label and red colour; any other value, 0 included, shows
        // as a buy in green.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_oper),
                UIExtension.getResString(if (order.sell == 1) R.string.sell else R.string.buy),
                if (order.sell == 1) R.color.main_red else R.color.main_green
            ).apply { mask = 2 }
        )
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_trade_detail_firm),
                order.firm
            ).apply { mask = 2 }
        )
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_trade_detail_account),
                order.account
            ).apply { mask = 2 }
        )
        // A null display name becomes an empty string, so the row is still added rather than
        // dropped.
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_ucode),
                portfolioService.getDisplayName(order.ucode, order.firm) ?: ""
            ).apply { mask = 2 }
        )
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_price),
                QuikUtils.getPrice(order.ccode, order.scode, order.price)
            ).apply { mask = 2 }
        )
        // Bonds additionally show yield and accrued interest
        if (secModel.sec.type == 2) {
            orderItemList.add(
                DetailParamItem(
                    UIExtension.getResString(R.string.instr_yield_header),
                    order.yield.applyScale(2).format(2)
                ).apply { mask = 2 }
            )
            orderItemList.add(
                DetailParamItem(
                    UIExtension.getResString(R.string.nkd),
                    order.accr.applyScale(2).format(2)
                ).apply { mask = 2 }
            )
        }
        orderItemList.add(
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_count),
                QuikUtils.getQty(order.ccode, order.scode, order.qty)
            ).apply { mask = 2 }
        )

        // One value scale sets both the scaling and the number of printed decimals, so the volume
        // always shows exactly valueScale digits after the point.
        QuikUtils.getValueScale(order.settleCurrency.ifEmpty { order.settleCurrency })
            .let { valueScale ->
                orderItemList.add(
                    DetailParamItem(
                        UIExtension.getResString(R.string.header_order_detail_size),
                        order.volume.applyScale(valueScale).format(valueScale)
                    ).apply {
                        // This row alone gets mask 1 and no divider. When there are no linked
                        // orders it is also the last row in the list.
                        mask = 1
                        showDivider = false
                    }
                )
            }

        // With no linked orders the list ends here, so no empty orders header is shown.
        if (addItems.isEmpty()) return orderItemList
        orderItemList.add(
            DetailHeaderItem(
                UIExtension.getResString(R.string.orders_tab)
            )
        )

        // Each order becomes one row: quantity, the "at" text and the order type, plus a space and
        // the formatted price only for limit orders. resolveMask gets the index and the whole
        // list, so a row's mask can depend on its position.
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
