/*
 * Shows the upcoming coupons and dividends table on top of BaseTableFragment. It supplies the
 * binding's views, the tab layout flags and the toolbar title, and it opens the instrument screen
 * for a chosen row. The view model is created with the CLIENT_CODE argument.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.upcomingCouponsAndDividends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentUpcomingCouponsAndDividendsBinding
import com.solnerix.quikandroidx.ui.base.table.BaseTableFragment
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphState
import com.evrencoskun.tableview.GeneralTableView

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UpcomingCouponsAndDividendsFragment :
    BaseTableFragment<UpcomingCouponsAndDividendsViewModel, FragmentUpcomingCouponsAndDividendsBinding>() {
    override val viewModel: UpcomingCouponsAndDividendsViewModel by viewModel {
        // A missing arguments bundle and a missing key both give the view model an empty client
        // code.
        parametersOf(arguments?.getString("CLIENT_CODE", "") ?: "")
    }

    override fun goToInstrumentView(csCode: String) {
        // GraphState is cleared before leaving this graph.
        GraphState().clearState()
        // Switches to the market graph with RESET_TAB_INSTRUMENT set and MOVE_TO pointing at the
        // instrument fragment for the given CS_CODE.
        changeNavigationGraph(
            R.id.market_graph,
            Bundle().apply {
                putString("CS_CODE", csCode)
                putBoolean("RESET_TAB_INSTRUMENT", true)
                // Переход сразу на экран инструмента
                putInt("MOVE_TO", R.id.instrumentFragment)
            }
        )
    }

    override fun initToolbar() {
        // The inflated toolbar view is cast to TextView, so toolbar_title's root must be a
        // TextView. With no appBarProvider, no title is set.
        appBarProvider?.setCustomToolbarView(R.layout.toolbar_title)
            ?.let { (it as TextView).text = getString(R.string.upcoming_payments) }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // The init*View methods below return null until this inflation has run.
        binding = FragmentUpcomingCouponsAndDividendsBinding.inflate(inflater, container, false)
    }

    override fun initEmptyContainerView() = binding?.viewEmptyContainer

    override fun initTableContainerView() = binding?.viewTableContainer

    override fun initTableView(): GeneralTableView? = binding?.viewTable

    override fun initTlBookmarksView(): RadioGroup? = binding?.rgBookmarks

    /**
     * The bookmark tabs use all-caps text, do not scroll and are not laid out linearly.
     */
    override fun isAllTabCaps(): Boolean = true

    override fun isScrollableTab(): Boolean = false

    override fun isTabInLinear(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The corner color is set after super.onViewCreated. If marketAdapter is still null, no
        // color is applied.
        marketAdapter?.setCustomCornerColor(ContextCompat.getColor(requireContext(), R.color.table_param_header))
    }
}
