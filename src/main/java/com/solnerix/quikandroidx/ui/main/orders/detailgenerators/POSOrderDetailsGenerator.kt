/*
 * Builds the rows of a detail screen for a POS order as a flat list of CommonOrderDetailItem, in
 * display order. The security model found from the order's class and security codes is required:
 * without it no rows are built at all. The first group shows the order's own fields. A header then
 * opens a second group with the exchange-side fields. Each row's mask and showDivider follow the
 * same pattern in both groups: 0 on the opening row, 2 on the middle rows, and 1 with no divider
 * on the closing row.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailgenerators

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderDetailItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailHeaderItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailNameItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailParamItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.AuctionTypeParam
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import org.koin.core.context.GlobalContext

object POSOrderDetailsGenerator : CommonOrderDetailsGenerator<POSOrder, POSOrder>() {

    override fun generateList(order: POSOrder, addItems: List<POSOrder>): List<CommonOrderDetailItem> {
        // An unknown class/security pair ends the method with an empty list, before any row
        // exists.
        val secModel = QuikUtils.getSecModel(order.ccode, order.scode) ?: return listOf()
        val ubs = GlobalContext.get().get<IPortfolioAndBookmarkService>()
        val items = mutableListOf<CommonOrderDetailItem>()

        // Each builder chain ends in add(), so the order of the statements below is the order of
        // the rows on screen.
        fun CommonOrderDetailItem.add() {
            items.add(this)
        }

        DetailNameItem(
            QuikUtils.getSec(order.ccode, order.scode),
            secModel.classModel.tradeClass.cname
        ).apply { mask = 0 }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_number),
            "${order.number}"
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_date),
            "${order.qdate.simpleDateString()} ${order.qtime.quikTimeString()}"
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_oper), UIExtension.getResString(
                when (order.operation) {
                    // Only operation code 1 maps to sell; 0 and every other value are shown as
                    // buy.
                    1 -> R.string.sell
                    else -> R.string.buy
                }
            )
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_trade_detail_firm),
            order.firm
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_trade_detail_account),
            order.account
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_ucode),
            ubs.getDisplayName(order.ucode, order.firm)
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_price),
            QuikUtils.getPrice(order.ccode, order.scode, order.price)
        ).apply {
            mask = 2
        }.add()

        // The auction type is compared as displayed text against the "at rate" resource string.
        // The coupon rate row appears only when that text matches exactly.
        if (AuctionTypeParam().getParamValue(secModel) == UIExtension.getResString(R.string.secparam_pos_auctiontype_atrate)) {
            DetailParamItem(
                UIExtension.getResString(R.string.header_pos_order_detail_rate),
                QuikUtils.formatCouponRate(order.couponRate)
            ).apply {
                mask = 2
            }.add()
        }

        // For securities of type 2, accr is parsed to a double, rounded to 2 decimals and printed
        // with 2 decimals. Other types get no row.
        if (secModel.sec.type == 2) {
            DetailParamItem(
                UIExtension.getResString(R.string.nkd),
                order.accr.parseDouble().applyScale(2).format(2)
            ).apply {
                mask = 2
            }.add()
        }

        // The quantity row is left out when qtyValue equals 1, and shown for every other value,
        // including 0.
        if (order.qtyValue != 1) {
            DetailParamItem(
                UIExtension.getResString(R.string.header_order_detail_count),
                QuikUtils.getQty(order.ccode, order.scode, order.qty)
            ).apply {
                mask = 2
            }.add()
        }

        // The same scale, derived from the price currency, both rounds and formats the volume, so
        // shown decimals match the rounding.
        val scale = QuikUtils.getValueScale(order.priceCurrency)
        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_size),
            order.volume.applyScale(scale).format(scale)
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_status),
            QuikUtils.PosOrderUtils.getPosOrderStatus(order)
        ).apply {
            // Mask 1 with no divider closes the first group, right before the header.
            mask = 1
            showDivider = false
        }.add()

        DetailHeaderItem(UIExtension.getResString(R.string.header_pos_order_detail_header)).apply {
            // The header sits between the two groups with mask -1 and no divider.
            mask = -1
            showDivider = false
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_pos_order_detail_instr),
            order.exchangeSecCode
        ).apply {
            // Mask 0 opens the exchange group. Its values are printed as they arrive, without
            // price or quantity formatting.
            mask = 0
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_pos_order_detail_class),
            order.exchangeClassCode
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_number),
            order.exchangeOrderNum
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_status),
            QuikUtils.PosOrderUtils.getPosOrderExchangeStatus(order)
        ).apply {
            mask = 2
        }.add()

        DetailParamItem(
            UIExtension.getResString(R.string.header_order_detail_count),
            order.exchangeOrderQtySh
        ).apply {
            // The last row closes the second group with mask 1 and no divider, the same way the
            // status row closed the first.
            mask = 1
            showDivider = false
        }.add()

        return items
    }

}
