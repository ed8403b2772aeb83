package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.utils.getScaleForYield
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesContent
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesItem
import com.solnerix.quikandroidx.ui.main.market.instrument.entities.QuoteItem

/**
 * Builds quote rows and marks prices where filteredOrders has an entry, with its count.
 */
fun List<QuoteItem>.toQuotesItems(secModel: SecModel, filteredOrders: Map<Double, Double>): List<QuotesItem> {
    return this.map {
        // Sell-side prices are keyed positive, buy-side negative
        val s = it.priceRaw.applyScale(secModel.sec.scale) * (if (it.s != 0L) 1 else -1)
        // filteredOrders keys must use the same signed, scaled price, or no match is found.
        val count = filteredOrders[s]
        val view = filteredOrders[s] != null

        // A count of 3.0 shows as "(3)". A missing price shows an empty string.
        val counter = if (count == null) "" else "(${count.format(0)})"

        val item = QuotesContent(
            it.quoteInfo,
            it.price,
            it.b,
            it.s,
            it.by,
            it.sy,
            it.priceRaw,
            secModel.sec.qtyScale,
            secModel.sec.type,
            secModel.getScaleForYield(),
            view,
            counter
        )
        QuotesItem(item).apply { mask = 2 }
    }
}
