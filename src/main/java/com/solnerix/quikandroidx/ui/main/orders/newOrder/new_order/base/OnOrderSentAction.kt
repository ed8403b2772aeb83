/*
 * Closes the new-order form after a send when the condition checked below holds. It hides the
 * keyboard if the input method is accepting text and resets the view model's saved state. On
 * tablets it then notifies the listener and switches to the orders graph; otherwise it pops the
 * back stack.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.navigation.fragment.findNavController

import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.orders.newOrder.NewOrderGeneralListener
import com.solnerix.quikandroidx.utils.ui.hideKeyboard

/**
 * Действие после отправки заявки
 */
class OnOrderSentAction(private val result: TranResult?, private val fragment: BaseNewOrderFragment) : () -> Unit {
    override fun invoke() {
        // форма закрывается, если результата нет или статус транзакции равен 3
        if ((result == null || result.status == 3) && fragment.activity != null) {
            (fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                if (it.isAcceptingText) fragment.requireActivity().hideKeyboard()
            }
            fragment.viewModel.resetSavedState()
            if (fragment.isTablet()) {
                val listener: NewOrderGeneralListener? = fragment.newOrderGeneralListener
                listener?.closedDialog()
                fragment.changeNavigationGraph(R.id.orders_graph)
            } else {
                fragment.findNavController().popBackStack()
            }
        }
    }
}
