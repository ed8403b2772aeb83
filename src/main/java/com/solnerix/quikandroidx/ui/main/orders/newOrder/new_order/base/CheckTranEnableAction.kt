/*
 * Singleton that fits wherever a () -> Unit callback is needed; invoking it changes nothing.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Пустое действие
 */
object CheckTranEnableAction : () -> Unit {
    override fun invoke() {
    }
}
