package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Пустой предикат для цены last в showPrices, всегда возвращает true.
 */
object ShowPricesLastAlwaysTrue: (Double?) -> Boolean {
    /**
     * Ignores the last price, even when it is null, so every value passes.
     */
    override fun invoke(p1: Double?): Boolean {
        return true
    }
}
