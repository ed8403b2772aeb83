/*
 * Shows the details of one order, picked by the ORDER_NUMBER argument, on top of the shared
 * generic order-detail screen, and handles its four floating action buttons. Each button press
 * first asks the view model for trade access and acts only when onTradeAccessLD emits: it opens a
 * new-order form copied from the order, replaces the order, cancels it, or toggles its price
 * notification. Replacing sends a cancel message and then opens a pre-filled new-order form.
 * Replace and cancel first ask for confirmation when askConfEnable is set.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.outmessages.orders.OrderKiller
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.orders.detailgenerators.OrderDetailsGenerator
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.OrderHelper
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailFragment :
    CommonOrdersDetailFragment<Order, Trade, OrderDetailsGenerator, MiliOrderDetailViewModel>() {

    override val generator: OrderDetailsGenerator
        get() = OrderDetailsGenerator

    override val title: String by lazy { UIExtension.getResString(R.string.order_header) }

    /**
     * The view model is keyed by the order number; requireArguments throws if the fragment was
     * created without arguments, and a missing key gives 0.
     */
    override val viewModel: MiliOrderDetailViewModel by viewModel {
        parametersOf(requireArguments().getLong("ORDER_NUMBER"))
    }

    /**
     * While the order is not yet loaded (null), the order counts as not active.
     */
    override fun checkOrderForActive(): Boolean = viewModel.order?.let {
        QuikUtils.OrderUtils.isActive(it)
    } ?: false

    /**
     * The linked number is passed to the trade detail screen under the ORDER_NUMBER key, with
     * FROM_INSTRUMENT set to false.
     */
    override fun goToLinked(number: Long) {
        findNavController().navigate(
            R.id.tradeDetailFragment,
            Bundle().also { bundle ->
                bundle.putBoolean("FROM_INSTRUMENT", false)
                bundle.putLong("ORDER_NUMBER", number)
            }
        )
    }

    /**
     * The fourth button shows the cancel-notification icon when the order already has an active
     * notification and the add icon otherwise; with no order loaded the icon is left unchanged.
     */
    override fun initFab4Icon() {
        viewModel.order?.let { order ->
            binding?.includeFab?.fab4?.setImageResource(
                if (OrderHelper.hasActiveNotification(order))
                    R.drawable.icon_fab_cancel_notification
                else R.drawable.icon_fab_notifications
            )
        }
    }


    /**
     * Stores the position of the latest press, because the action runs later, when the access
     * LiveData emits, and must use the most recent press.
     */
    private var lastFabClick: Int = 0

    override fun onFabClick(position: Int) {
        viewModel.order?.let { order ->
            lastFabClick = position
            // Old observers are removed before observing again, so that one emission runs one
            // action and not also the handlers of earlier presses.
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
            viewModel.onTradeAccess()
            viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
                // 1 - new order, 2 - replace order, 3 - kill order, 4 - notification
                when (lastFabClick) {
                    1 -> showNewOrder(order)
                    2 -> {
                        if (viewModel.askConfEnable) {
                            QAlertDialogBuilder(requireContext())
                                .setTitle(UIExtension.getResString(R.string.order_detail_replace_confirm_dialog_title))
                                .setBody(R.string.order_detail_replace_confirm_dialog_message)
                                .setNegativeButton(UIExtension.getResString(R.string.cancel))
                                .setPositiveButton(UIExtension.getResString(R.string.proceed)) {
                                    replaceOrder(order)
                                }.build().show()
                        } else replaceOrder(order)
                    }
                    3 -> {
                        // Cancel and notification first flip the button menu's visibility and then
                        // act.
                        fabsVisibile = !fabsVisibile
                        resolveFABsVisibility()
                        if (viewModel.askConfEnable) {
                            QAlertDialogBuilder(requireContext())
                                .setTitle(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_title))
                                .setBody(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_message))
                                .setNegativeButton(UIExtension.getResString(R.string.cancel))
                                .setPositiveButton(UIExtension.getResString(R.string.proceed)) {
                                    sendOff(OrderKiller(order.number.toString(), order.ccode))
                                }.build().show()
                        } else {
                            sendOff(OrderKiller(order.number.toString(), order.ccode))
                        }
                    }
                    4 -> {
                        fabsVisibile = !fabsVisibile
                        resolveFABsVisibility()
                        // Toggles the notification: with none active it opens the new-alert
                        // dialog, which needs an attached activity and is skipped without one;
                        // otherwise it removes the order's alerts.
                        if (!OrderHelper.hasActiveNotification(order))
                            activity?.let { OrderHelper.newAlert(it, order, childFragmentManager) }
                        else {
                            OrderHelper.killAlerts(order)
                        }
                    }
                }
            }
        }
    }

    fun replaceOrder(sourceOrder: Order) {
        // Passing true asks for replace arguments. A null result does nothing at all, so no cancel
        // is sent and no form opens.
        OrdersWrapper(sourceOrder).getNewOrderArguments(true)?.apply {
            (requireContext() as? MainListener)?.disableTranMessage() //блок
            sendOff(OrderKiller(sourceOrder.number.toString(), sourceOrder.ccode)) // отменяем заявку
            showNewOrderOrDialog(this)
        }
    }

    fun showNewOrder(sourceOrder: Order) {
        // Passing false asks for arguments for a fresh order copied from this one; a null result
        // shows nothing.
        OrdersWrapper(sourceOrder).getNewOrderArguments(false)?.also {
            showNewOrderOrDialog(it)
        }
    }
}
