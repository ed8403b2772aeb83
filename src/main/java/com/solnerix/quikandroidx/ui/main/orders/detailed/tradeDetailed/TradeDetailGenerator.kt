/*
 * Turns a live Trade or a report ReportTrade into the flat row list the trade detail screen shows.
 * The list holds an OrderDataHeader for the instrument, then label/value OrderData rows, with a 0
 * entry after every item. Both overloads first look up the security model by class and security
 * code, and they return an empty list if the trade is null or the lookup fails. Labels come from
 * string resources, and the side is shown as sell in red or buy in green. The report version has
 * no account or bond rows, reads the firm from the class model and converts its double price.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.tradeDetailed

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderData
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataHeader
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.QuikUtils.getSec
import com.solnerix.quikandroidx.utils.QuikUtils.getSecModel
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.getDetailedDateFromReportTrade
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import kotlin.math.pow
import kotlin.math.roundToLong

object TradeDetailGenerator {

    /**
     * Builds 20 entries for an ordinary trade, or 24 when the security type is 2: the header plus
     * nine or eleven data rows, each followed by 0.
     */
    fun getDetailItems(trade: Trade?, displayName: String?): ArrayList<Any> {
        if (trade == null) return arrayListOf()
        val list = arrayListOf<Any>()
        val secModel = QuikUtils.getSecModel(trade.ccode, trade.scode) ?: return arrayListOf()
        var res = ""
        list.add(OrderDataHeader(QuikUtils.getSec(trade.ccode, trade.scode), secModel.classModel.tradeClass.cname, trade.ccode, trade.scode))
        list.add(0)

        res = UIExtension.getResString(R.string.header_order_detail_number)
        val orderNumber = trade.number.toString()
        list.add(OrderData(res, orderNumber))
        list.add(0)

        res = UIExtension.getResString(R.string.header_trade_detail_date)
        // Date and time come from the separate qdate and qtime fields, joined with a space.
        val date = "${trade.qdate.simpleDateString()} ${trade.qtime.quikTimeString()}"
        list.add(OrderData(res, date))
        list.add(0)

        res = UIExtension.getResString(R.string.header_order_detail_oper)
        // Only sell == 1 counts as a sell; any other value is shown as buy in green.
        val operCode =  if (trade.sell == 1) UIExtension.getResString(R.string.sell) else UIExtension.getResString(R.string.buy)
        val operColor =  if (trade.sell == 1) getResColor(R.color.main_red) else getResColor(R.color.main_green)
        list.add(OrderData(res, operCode, operColor))
        list.add(0)

        res = UIExtension.getResString(R.string.header_trade_detail_firm)
        list.add(OrderData(res, trade.firm))
        list.add(0)

        res = UIExtension.getResString(R.string.header_trade_detail_account)
        list.add(OrderData(res, trade.account))
        list.add(0)

        res = UIExtension.getResString(R.string.header_order_detail_ucode)
        // A null display name shows as an empty value rather than dropping the row, so the row
        // count stays fixed.
        list.add(OrderData(res, displayName?:""))
        list.add(0)

        res = UIExtension.getResString(R.string.header_order_detail_price)
        // The raw trade price is passed together with the codes so that QuikUtils formats it for
        // that security.
        val price = QuikUtils.getPrice(trade.ccode, trade.scode, trade.price)
        list.add(OrderData(res, price))
        list.add(0)

        // Security type 2 gets two extra rows, yield and the nkd value, both using a fixed scale
        // of 2 for applyScale and format.
        if(secModel.sec.type == 2){
            res = UIExtension.getResString(R.string.instr_yield_header)
            val yield = trade.yield.applyScale(2)
            list.add(OrderData(res, yield.format(2)))
            list.add(0)

            res = UIExtension.getResString(R.string.nkd)
            val accr = trade.accr.applyScale(2)
            list.add(OrderData(res, accr.format(2)))
            list.add(0)
        }

        res = UIExtension.getResString(R.string.header_order_detail_count)
        // Quantity formatting is also left to QuikUtils, keyed by the security codes.
        val qty = QuikUtils.getQty(trade.ccode, trade.scode, trade.qty)
        list.add(OrderData(res, qty))
        list.add(0)

        res = UIExtension.getResString(R.string.header_order_detail_size)
        val code = trade.settleCurrency.ifEmpty { trade.settleCurrency }
        // The volume's decimal scale comes from the settlement currency, and the same scale is
        // used both to apply and to format it.
        val scale = QuikUtils.getValueScale(code)
        val volume = trade.volume.applyScale(scale)
        list.add(OrderData(res, volume.format(scale)))
        list.add(0)

        return list
    }

    /**
     * The report version yields 18 entries: the header plus eight data rows, each followed by 0.
     */
    fun getDetailItems(trade: ReportTrade?, displayName: String?): ArrayList<Any> {
        if (trade == null) return arrayListOf()
        val list = arrayListOf<Any>()
        val secModel = getSecModel(trade.cCode, trade.sCode) ?: return arrayListOf()
        var res = ""
        list.add(
            OrderDataHeader(
                getSec(trade.cCode, trade.sCode),
                secModel.classModel.tradeClass.cname,
                trade.cCode,
                trade.sCode
            )
        )
        list.add(0)

        res = getResString(R.string.header_order_detail_number)
        val orderNumber = trade.number.toString()
        list.add(OrderData(res, orderNumber))
        list.add(0)

        res = getResString(R.string.header_trade_detail_date)
        // The report holds one combined date-time value, formatted in a single call.
        val date = trade.tradeDateTime.getDetailedDateFromReportTrade()
        list.add(OrderData(res, date))
        list.add(0)

        res = getResString(R.string.header_order_detail_oper)
        // Here side == 0 means sell and any other value shows as buy, a different test from the
        // sell == 1 check on live trades.
        val operCode =  if (trade.side == 0) UIExtension.getResString(R.string.sell) else UIExtension.getResString(R.string.buy)
        val operColor =  if (trade.side == 0) getResColor(R.color.main_red) else getResColor(R.color.main_green)
        list.add(OrderData(res, operCode, operColor))
        list.add(0)

        res = getResString(R.string.header_trade_detail_firm)
        // The firm comes from the security's class model, not from the report trade.
        list.add(OrderData(res, secModel.classModel.tradeClass.firmID))
        list.add(0)

        res = getResString(R.string.header_order_detail_ucode)
        list.add(OrderData(res, displayName?:""))
        list.add(0)

        // Example: a price of 101.25 with sec scale 2 gives 101.25 × 100 = 10125; rounding to the
        // nearest long means a double such as 101.249999 still becomes 10125.
        res = getResString(R.string.header_order_detail_price)
        // report price is a plain double, convert it to the scaled long form expected by getPrice
        val price = QuikUtils.getPrice(secModel.classModel.tradeClass.ccode, secModel.sec.scode, (trade.price * 10.0.pow(secModel.sec.scale.toDouble())).roundToLong())
        list.add(OrderData(res, price))
        list.add(0)

        res = getResString(R.string.header_order_detail_count)
        // Quantity is scaled and formatted with the security's qtyScale directly, rather than
        // through QuikUtils.getQty as in the live trade version.
        val qty = trade.qty.applyScale(secModel.sec.qtyScale)
        list.add(OrderData(res, qty.format(secModel.sec.qtyScale)))
        list.add(0)

        res = getResString(R.string.header_order_detail_size)
        val code = trade.settleCurrency.ifEmpty { trade.settleCurrency }
        val scale = QuikUtils.getValueScale(code)
        // The value is formatted with the currency scale without applyScale, unlike the volume in
        // the live trade version.
        list.add(OrderData(res, trade.value.format(scale)))
        list.add(0)

        return list
    }
}
