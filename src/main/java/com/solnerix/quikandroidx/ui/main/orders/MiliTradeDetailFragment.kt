/*
 * Shows the details of one trade, found by the order number in the fragment arguments, on the
 * shared order-detail screen with floating action buttons turned off.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.orders.detailgenerators.TradeDetailsGenerator
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MiliTradeDetailFragment :
    CommonOrdersDetailFragment<Trade, Order, TradeDetailsGenerator, MiliTradeDetailViewModel>() {

    override val fabsEnabled: Boolean = false
    override val generator: TradeDetailsGenerator = TradeDetailsGenerator
    /**
     * Koin builds the view model with the ORDER_NUMBER argument; requireArguments throws if the
     * fragment was opened without arguments.
     */
    override val viewModel by viewModel<MiliTradeDetailViewModel> {
        parametersOf(requireArguments().getLong("ORDER_NUMBER"))
    }

    /**
     * Opens the linked order's detail screen, passing FROM_INSTRUMENT as false and the number
     * under the same ORDER_NUMBER key this fragment reads.
     */
    override fun goToLinked(number: Long) {
        val bundle = Bundle()
        bundle.putBoolean("FROM_INSTRUMENT", false)
        bundle.putLong("ORDER_NUMBER", number)
        findNavController().navigate(R.id.orderDetailFragment, bundle)
    }

    override val title: String by lazy {
        UIExtension.getResString(R.string.trade_header)
    }
}
