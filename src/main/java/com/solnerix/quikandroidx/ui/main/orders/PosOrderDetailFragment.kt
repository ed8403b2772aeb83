/*
 * Shows the details of one POS order, chosen by the ORDER_NUMBER long in the fragment arguments,
 * and lets the user copy, replace or withdraw it from the floating buttons. Each button press
 * first asks the view model for trade access and records which button was pressed. The observer on
 * the access LiveData then runs the matching action once. Withdrawal sends a PosOrderKiller
 * message, and replacing sends one and then opens the new-order screen. Both go through a
 * confirmation dialog when the view model's askConfEnable is set.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.os.Bundle
import android.view.View
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.PosOrderKiller
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.orders.detailgenerators.POSOrderDetailsGenerator
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PosOrderDetailFragment :
    CommonOrdersDetailFragment<POSOrder, POSOrder, POSOrderDetailsGenerator, MiliPOSOrderDetailViewModel>() {

    /**
     * Paired with hiding fab4 in onViewCreated; onFabClick handles only positions 1 to 3.
     */
    override val fab4Block = true

    override val title by lazy { getString(R.string.order_header) }

    override val  generator = POSOrderDetailsGenerator

    override val viewModel: MiliPOSOrderDetailViewModel by viewModel {
        // requireArguments throws when the fragment has no arguments, and a missing ORDER_NUMBER
        // key reads as 0.
        parametersOf(requireArguments().getLong("ORDER_NUMBER"))
    }

    override fun checkOrderForActive(): Boolean {
        // With no loaded order the screen counts as inactive; otherwise the POS order utilities
        // decide.
        return viewModel.order.let {
            if (it == null) {
                false
            } else
                QuikUtils.PosOrderUtils.isActive(it)
        }
    }

    // Button pressed before trade access was requested; handled once access is granted
    private var lastFabClick = 0;

    /**
     * Acts only when the view model holds an order, and the press does nothing until trade access
     * is reported back.
     */
    override fun onFabClick(position: Int) {
        viewModel.order?.let { posOrder ->
            lastFabClick = position;
            viewModel.onTradeAccess();

            // Removing earlier observers first keeps one handler per press, so repeated clicks do
            // not stack actions.
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
            viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {

                // Reads the pending button and resets it to 0 in one step, so a later emission
                // with no new press matches no branch; a press on 2 runs the replace path once and
                // leaves lastFabClick at 0.
                when (lastFabClick.also { lastFabClick = 0 }) {
                    1 -> {
                        showNewPosOrder(posOrder, false)
                    }
                    2 -> {
                        if (!viewModel.askConfEnable) {
                            // Replace withdraws the old order by its number, then opens the
                            // new-order screen prefilled from it with isReplaceOrder true.
                            sendOff(PosOrderKiller(posOrder.number.toString(), posOrder.ccode))
                            showNewPosOrder(posOrder, true)
                        } else {
                            QAlertDialogBuilder(requireContext())
                                .apply {
                                    setTitle(UIExtension.getResString(R.string.order_detail_replace_confirm_dialog_title))
                                    setBody(UIExtension.getResString(R.string.order_detail_replace_confirm_dialog_message))
                                    setNegativeButton(UIExtension.getResString(R.string.cancel))
                                    setPositiveButton(UIExtension.getResString(R.string.proceed)) {
                                        sendOff(PosOrderKiller(posOrder.number.toString(), posOrder.ccode))
                                        showNewPosOrder(posOrder, true)
                                    }
                                }.build().show()
                        }
                    }
                    3 -> {
                        // Withdrawal toggles the floating buttons before the kill message is sent
                        // or confirmed.
                        fabsVisibile = !fabsVisibile
                        resolveFABsVisibility()

                        if (!viewModel.askConfEnable) {
                            // Unlike replace, withdrawal identifies the order by dataId.
                            sendOff(PosOrderKiller(posOrder.dataId, posOrder.ccode))
                        } else {
                            QAlertDialogBuilder(requireContext())
                                .apply {
                                    setTitle(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_title))
                                    setBody(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_message))
                                    setNegativeButton(UIExtension.getResString(R.string.cancel))
                                    setPositiveButton(UIExtension.getResString(R.string.proceed)) {
                                        sendOff(PosOrderKiller(posOrder.dataId, posOrder.ccode))
                                    }
                                }.build().show()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so fab4 is hidden after the base setup.
        binding?.includeFab?.fab4?.visibility = View.GONE
    }

    fun showNewPosOrder(posOrder: POSOrder, isReplaceOrder: Boolean) {
        // When the wrapper yields no arguments for this order, neither the new-order screen nor a
        // dialog is shown.
        val arg = OrdersWrapper(posOrder).getNewOrderArgumentsForPos(isReplaceOrder) ?: return
        showNewOrderOrDialog(arg)
    }
}
