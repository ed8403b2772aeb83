/*
 * Builds the recycler rows for an order detail screen. These are a name row, then parameter rows,
 * then a header and one row per trade when trades are given. generateList gets the display-name
 * service from Koin's global context and the security model through QuikUtils, and returns an
 * empty list for an unknown security. Values are formatted with the QuikUtils and qutils helpers,
 * and every row gets a mask; trade rows get theirs from resolveMask by position.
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
import com.solnerix.quikandroidx.utils.QuikUtils.OrderUtils.getOrderStatus
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import org.koin.core.context.GlobalContext

object OrderDetailsGenerator : CommonOrderDetailsGenerator<Order, Trade>() {
    override fun generateList(order: Order, addItems: List<Trade>): List<CommonOrderDetailItem> {
        // Resolved from Koin's global context on each call, so Koin must be started before this
        // runs.
        val portfolioAndBookmarkService = GlobalContext.get().get<IPortfolioAndBookmarkService>()
        // Without a security model for the class and code, nothing is shown: the result is an
        // empty list, not a partial one.
        val secModel = QuikUtils.getSecModel(order.ccode, order.scode)
            ?: return emptyList()
        val essentialItems = arrayListOf<CommonOrderDetailItem>().apply {

            add(DetailNameItem(
                title = QuikUtils.getSec(order.ccode, order.scode),
                subtitle = secModel.classModel.tradeClass.cname
            ).apply { mask = 0 })

            add(DetailParamItem(
                R.string.header_order_detail_number.getResString(),
                order.number.toString()
            ).apply { mask = 2 })

            add(DetailParamItem(
                R.string.header_order_detail_date.getResString(),
                "${order.qdate.simpleDateString()} ${order.qtime.quikTimeString()}"
            ).apply { mask = 2 })

            // Only sell == 1 shows sell in red; every other value, 0 included, shows buy in green.
            add(DetailParamItem(
                R.string.header_order_detail_oper.getResString(),
                if (order.sell == 1) R.string.sell.getResString() else R.string.buy.getResString(),
                if (order.sell == 1) R.color.main_red else R.color.main_green
            ).apply { mask = 2 })

            add(DetailParamItem(
                R.string.header_trade_detail_firm.getResString(),
                order.firm
            ).apply { mask = 2 })

            add(DetailParamItem(
                R.string.header_trade_detail_account.getResString(),
                order.account
            ).apply { mask = 2 })

            add(DetailParamItem(
                R.string.header_order_detail_ucode.getResString(),
                portfolioAndBookmarkService.getDisplayName(order.ucode, order.firm)
            ).apply { mask = 2 })

            add(DetailParamItem(
                R.string.header_order_detail_price.getResString(),
                QuikUtils.getPrice(order.ccode, order.scode, order.price)
            ).apply { mask = 2 })

            // Only securities of type 2 get the yield and nkd rows, both scaled and formatted to
            // two decimals.
            if (secModel.sec.type == 2) {
                add(DetailParamItem(
                    R.string.instr_yield_header.getResString(),
                    order.yield.applyScale(2).format(2)
                ).apply { mask = 2 })

                add(DetailParamItem(
                    R.string.nkd.getResString(),
                    order.accr.applyScale(2).format(2)
                ).apply { mask = 2 })
            }


            add(DetailParamItem(
                R.string.header_order_detail_count.getResString(),
                QuikUtils.getQty(order.ccode, order.scode, order.qty)
            ).apply { mask = 2 })

            // The volume uses the decimal scale of the settlement currency for both applyScale and
            // format; for example, a scale of 2 gives two decimals.
            val scale = QuikUtils.getValueScale(
                currency = order.settleCurrency.ifEmpty { order.settleCurrency })
            add(DetailParamItem(
                R.string.header_order_detail_size.getResString(),
                order.volume.applyScale(scale).format(scale)
            ).apply { mask = 2 })

            // The remaining balance uses the security's qtyScale directly, while the count row
            // goes through QuikUtils.getQty.
            add(DetailParamItem(
                R.string.header_order_detail_ost.getResString(),
                order.balance.applyScale(secModel.sec.qtyScale)
                    .format(secModel.sec.qtyScale)
            ).apply { mask = 2 })

            // The status row ends the essential block: it gets its own mask value and hides its
            // divider.
            add(DetailParamItem(
                R.string.header_order_detail_status.getResString(),
                getOrderStatus(order)
            ).apply {
                mask = 1
                showDivider = false
            })
        }
        // Without trades the list ends at the status row; otherwise a trades header comes before
        // the trade rows.
        if (addItems.isEmpty()) {
            return essentialItems
        } else {
            essentialItems.add(
                DetailHeaderItem(R.string.order_trades.getResString())
            )
        }

        // Each trade row shows the quantity, the order_at text and the price, then the trade time,
        // and keeps the trade number. For example, three trades pass indexes 0, 1 and 2 with the
        // full list to resolveMask, so each row's mask depends on its position.
        val relativeItems = addItems.mapIndexed { index, tradeModel ->
            DetailTradeItem(
                "${QuikUtils.getQty(
                    tradeModel.ccode,
                    tradeModel.scode,
                    tradeModel.qty
                )} ${R.string.order_at.getResString()} ${QuikUtils.getPrice(
                    tradeModel.ccode,
                    tradeModel.scode,
                    tradeModel.price
                )}",
                tradeModel.qtime.quikTimeString(),
                tradeModel.number
            ).apply {
                mask = resolveMask(index, addItems)
            }
        }
        // The + joins the essential rows and the trade rows into one new list, which is copied
        // into a fresh ArrayList.
        return arrayListOf<CommonOrderDetailItem>().apply {
            addAll(essentialItems + relativeItems)
        }
    }
}
