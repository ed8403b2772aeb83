package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.quikandroidx.utils.ui.base.BusyState

import java.util.TimerTask

/**
 * Таск ожидания результата транзакции: по срабатыванию снимает занятость
 * и отправляет пустой результат отправки заявки.
 */
class WaitForResultTask (private val viewModel: BaseNewOrderViewModel): TimerTask() {

    /**
     * Runs on the Timer thread rather than the main thread, which is why the result below goes out
     * with postValue.
     */
    override fun run() {

        // надо убрать occupied
        val eventFlow: AppEventFlow = viewModel.eventFlow


        eventFlow.fire(BusyState::class, BusyState(false))


        // ну и результат транзакции
        viewModel.onOrderSentLD.postValue(null)
    }
}
