/*
 * The fragment shows one money limit and some figures derived from it. Its view model is built
 * from the "MONEY_LIMIT" argument. The views are filled once when the view is created and again
 * each time the view model signals updateDataLD. Every amount is formatted with the limit's own
 * qtyScale.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.moneyLimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentMoneyLimitBinding
import com.solnerix.quikandroidx.utils.LimitKindUtils
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.QXUIHelper.bind
import com.solnerix.qutils.format

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoneyLimitFragment :
    BaseFragmentWithAppBar<MoneyLimitViewModel, FragmentMoneyLimitBinding>() {

    override val viewModel: MoneyLimitViewModel by viewModel {
        // requireArguments throws if the fragment has no arguments bundle, and a missing key gives
        // an empty string.
        parametersOf(requireArguments().getString("MONEY_LIMIT", ""))
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentMoneyLimitBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        showMoneyLimit()
        // Using viewLifecycleOwner ties the observation to the view, so updates stop once the view
        // is destroyed.
        viewModel.updateDataLD.observe(viewLifecycleOwner) {
            updateData()
        }
    }

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.let {
            it.text = getString(R.string.portfolio_position)
        }
    }

    fun showMoneyLimit() {
        // If either the binding or the money limit is null, nothing is rebound and the views keep
        // their old values.
        binding?.let { binding ->
            viewModel.moneyLimit?.let { moneyLimit ->
                val qtyScale = moneyLimit.qtyScale
                bind(binding.moneyLimitFirmid, moneyLimit.firmID)
                bind(binding.moneyLimitClientcode, moneyLimit.ucode)
                bind(binding.moneyLimitLimitkind, LimitKindUtils.toStr(moneyLimit.limitKind))
                bind(binding.moneyLimitValut, QuikUtils.Currency.getFriendlyName(moneyLimit.valut))
                bind(binding.moneyLimitTag, moneyLimit.tag)
                bind(binding.moneyLimitCbal, moneyLimit.cBal.format(qtyScale))
                bind(binding.moneyLimitClim, moneyLimit.cLim.format(qtyScale))
                bind(binding.moneyLimitObal, moneyLimit.oBal.format(qtyScale))
                bind(binding.moneyLimitOlim, moneyLimit.oLim.format(qtyScale))
                bind(binding.moneyLimitBlock, moneyLimit.block.format(qtyScale))
                // Balance is cBal + cLim - oLim; for example, cBal 1000, cLim 200 and oLim 300
                // give 900.
                bind(
                    binding.moneyLimitBalance,
                    (moneyLimit.cBal + moneyLimit.cLim - moneyLimit.oLim).format(qtyScale)
                )
                // Available is cBal + cLim - block; with the same numbers and a block of 150, this
                // gives 1050.
                bind(
                    binding.moneyLimitAvalible,
                    (moneyLimit.cBal + moneyLimit.cLim - moneyLimit.block).format(qtyScale)
                )
                // Total is cBal + cLim, which is 1200 in the example.
                bind(
                    binding.moneyLimitTotal,
                    (moneyLimit.cBal + moneyLimit.cLim).format(qtyScale)
                )
            }
        }
    }

    fun updateData() {
        // An update redraws the whole screen from the view model's current moneyLimit.
        showMoneyLimit()
    }
}
