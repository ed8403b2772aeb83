/*
 * Ignores the Unit argument from the click and only delegates to viewModel.send().
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Обработчик нажатия, отправляющий заявку
 */
class SendClickListener(private val fragment: BaseNewOrderFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.viewModel.send()
    }
}
