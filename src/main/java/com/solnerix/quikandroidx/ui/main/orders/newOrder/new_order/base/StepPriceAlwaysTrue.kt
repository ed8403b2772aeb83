package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Пустой предикат для getStepPrice, всегда возвращает true.
 */
object StepPriceAlwaysTrue: (Double?) -> Boolean {

    /**
     * Ignores step, even when it is null, so no value is rejected.
     */
    override fun invoke(step: Double?): Boolean {
        return true
    }
}
