/*
 * Fragment showing one trade from report data, with fabs off, a trade header title and the trade
 * report generator. Tapping a linked order opens the ordinary order detail screen.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.orders.detailgenerators.TradeReportDetailsGenerator
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MiliReportTradeDetailFragment :
    CommonOrdersDetailFragment<ReportTrade, Order, TradeReportDetailsGenerator, MiliReportTradeDetailViewModel>() {
    override val fabsEnabled: Boolean = false

    override val title by lazy { UIExtension.getResString(R.string.trade_header) }

    override val generator: TradeReportDetailsGenerator = (TradeReportDetailsGenerator)

    /**
     * The ORDER_NUMBER argument becomes the view model's number. getLong gives 0 when the key is
     * absent, and requireArguments throws if there is no bundle.
     */
    override val viewModel: MiliReportTradeDetailViewModel by viewModel {
        parametersOf(
            requireArguments().getLong("ORDER_NUMBER")
        )
    }

    override fun goToLinked(number: Long) {
        val bundle = Bundle()
        bundle.putBoolean("FROM_INSTRUMENT", false)
        // Uses the same ORDER_NUMBER key this fragment reads, here carrying the linked order's
        // number.
        bundle.putLong("ORDER_NUMBER", number)
        findNavController().navigate(R.id.orderDetailFragment, bundle)
    }
}
