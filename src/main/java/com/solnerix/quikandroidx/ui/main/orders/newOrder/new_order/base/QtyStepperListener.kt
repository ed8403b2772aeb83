/*
 * Handles each quantity change from the stepper by updating the minus button, the stored quantity
 * and the cursor, then calling calcVolume.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.BaseNewOrderState
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper

/**
 * Обработчик выбора количества(степпер)
 */
class QtyStepperListener(
    private val stepper: EditTextWithStepper,
    private val fragment: BaseNewOrderFragment
) : (String) -> Unit {
    override fun invoke(qty: String) {
        stepper.minusButtonState()
        // Changes the state object in place without posting a new value; if the state is null the
        // quantity is dropped.
        fragment.viewModel.baseStateLD.value?.let { oldState: BaseNewOrderState ->
            oldState.qty = qty
        }

        stepper.setSelectionLast()
        fragment.viewModel.calcVolume()
    }
}
