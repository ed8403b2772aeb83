package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Пустой предикат для showPrices, всегда возвращает true.
 */
object ShowPricesAlwaysTrue: (Double?) -> Boolean {
    /**
     * Ignores the price, even when it is null, so every value passes.
     */
    override fun invoke(p1: Double?): Boolean {
        return true
    }
}
