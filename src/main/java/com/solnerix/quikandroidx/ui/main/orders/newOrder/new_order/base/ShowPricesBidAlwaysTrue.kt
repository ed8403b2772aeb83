package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Пустой предикат для цены bid в showPrices, всегда возвращает true.
 */
object ShowPricesBidAlwaysTrue: (Double?) -> Boolean {
    /**
     * Ignores the bid, even when it is null, so every value passes.
     */
    override fun invoke(p1: Double?): Boolean {
        return true
    }
}
