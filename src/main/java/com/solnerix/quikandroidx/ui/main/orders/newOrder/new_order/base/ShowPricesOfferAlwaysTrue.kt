package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Пустой предикат для цены offer в showPrices, всегда возвращает true.
 */
object ShowPricesOfferAlwaysTrue: (Double?) -> Boolean {
    /**
     * Ignores the offer, even when it is null, so every value passes.
     */
    override fun invoke(p1: Double?): Boolean {
        return true
    }
}
