/*
 * Shows one depo limit position, which the view model is built from using the "DEPO_LIMIT"
 * argument, and offers a toolbar action that prepares a market order to close it. showInfo finds
 * the security model, first through the view model and then through the utils service, and runs
 * again each time updateDataLD emits. The close action opens the order screen only after a
 * trade-access check answers. When onViewCreated finds CAME_FROM_INSTRUMENT set, leaving this
 * screen switches to the market graph.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.depoLimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentDepoLimitBinding
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.NewOrderType
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class DepoLimitFragment :
    BaseFragmentWithAppBar<DepoLimitViewModel, FragmentDepoLimitBinding>() {

    /**
     * requireArguments throws if the fragment has no arguments; a missing key only falls back to
     * the default.
     */
    override val viewModel: DepoLimitViewModel by viewModel {
        parametersOf(requireArguments().getString("DEPO_LIMIT", ""))
    }
    /**
     * Resolved from the global Koin context when the fragment is constructed, and used as the
     * fallback security lookup.
     */
    val smFinder: IUtilsService = GlobalContext.get().get()
    /**
     * Stays false unless onViewCreated finds the flag; onBackPressed and the go-to-security click
     * both read it.
     */
    var cameFromInstrument = false

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDepoLimitBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        findNavController().popBackStack()
        // The back stack is popped first, and only then is the graph switched back to the market.
        if (cameFromInstrument) changeNavigationGraph(R.id.market_graph)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_closepos, menu)

        // The item is hidden for offering classes; if no security is found, it stays visible.
        val ClosePositionButton = menu.findItem(R.id.close)
        viewModel.depoLimit?.let { depoLimit ->
            smFinder.findSecModel(depoLimit)?.let {
                if (it.classModel.tradeClass.isOffering) ClosePositionButton.isVisible = false
            }
        }
        ClosePositionButton.setOnMenuItemClickListener {
            viewModel.depoLimit?.let { depoLimit ->
                val secModel = viewModel.getSecModel(depoLimit.coCode, depoLimit.scode)
                    ?: smFinder.findSecModel(depoLimit) ?: return@setOnMenuItemClickListener false
                val param = NewOrderParams().apply {
                    newOrderType = NewOrderType.Order
                    val posCurBal = QuikUtils.calcQty(depoLimit, depoLimit.cBal).parseDouble()
                    // With no trade account, or limitsInLots equal to 0, a balance of 250 with a
                    // lot of 10 gives qty 25 at qtyScale digits; otherwise 250 is used as is.
                    val tacc = viewModel.getTrdAcc(depoLimit.tradeAcc, depoLimit.firmID)
                    // Balance is converted to lots unless the account keeps limits in lots
                    qty = if (tacc == null || tacc.limitsInLots == 0) {
                        (posCurBal / secModel.sec.lot).format(secModel.sec.qtyScale, true)
                    } else {
                        posCurBal.format(secModel.sec.qtyScale, true)
                    }
                    isMarket = true
                    // A positive balance becomes a sell; a zero or negative balance becomes a buy.
                    // Either way, isMarket makes it a market order.
                    isSell = depoLimit.cBal > 0
                    ucode = depoLimit.ucode
                    account = depoLimit.tradeAcc
                }
                val offering = secModel.classModel.tradeClass.isOffering
                val newOrderArgs = NewOrderArguments().apply {
                    buyOrSell = 1
                    csCode = secModel.cSCode
                    offeringSec = offering
                    this.param = param
                    // Offering securities go to tab 1 and the position order screen; all others go
                    // to tab 0 and the plain order screen.
                    tabIndexState = if (offering) 1
                    else 0
                    // The return graph depends on the isTablet resource.
                    moveFrom = if (resources.getBoolean(R.bool.isTablet)) R.id.portfolio_tablet_graph
                    else R.id.portfolio_graph
                    moveTo = if (offering) R.id.baseNewPosOrderFragment
                    else R.id.baseNewOrderFragment
                }
                // The order screen opens only after onTradeAccessLD emits, so the trade-access
                // check requested just below decides whether it appears.
                viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
                var armed = false
                // LiveData hands an already held value to a started observer while it registers.
                // Because armed is still false at that point, that stale value is ignored, and
                // only the answer to the onTradeAccess call below opens the screen.
                viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
                    if (!armed) return@observe
                    showNewOrderOrDialog(newOrderArgs, true)
                }
                armed = true
                viewModel.onTradeAccess()
            }
            // The listener returns false on every path, including after a request has been sent.
            return@setOnMenuItemClickListener false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking for the key keeps the default false when the flag was never passed.
        if (arguments != null) {
            if (requireArguments().containsKey("CAME_FROM_INSTRUMENT"))
                cameFromInstrument = requireArguments().getBoolean("CAME_FROM_INSTRUMENT")
        }
        initToolbar()
        showInfo()
        // Each emission runs showInfo again, which rewrites every field and replaces the click
        // listener.
        viewModel.updateDataLD.observe(viewLifecycleOwner) {
            updateData()
        }
    }

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.apply {
            text = getString(R.string.portfolio_position)
        }
    }

    fun showInfo() {
        viewModel.depoLimit?.let { depoLimit ->
            val secModel = viewModel.getSecModel(depoLimit.coCode, depoLimit.scode)
                ?: smFinder.findSecModel(depoLimit) ?: return
            binding?.depoLimitSec?.text =
                QuikUtils.getSec(secModel.classModel.tradeClass.ccode, secModel.sec.scode)
            binding?.depoLimitSub?.text = secModel.classModel.tradeClass.cname
            viewModel.depoLimit?.let {
                binding?.depoLimitFirm?.text = it.firmID
                binding?.depoLimitClientcode?.text = viewModel.getDisplayName(it.ucode, it.firmID)
                // Limit kind 365 is shown as "Tx"
                binding?.depoLimitLimitkind?.text = "T" + (if (it.limitKind == 365) "x" else it.limitKind.toString())
                binding?.depoLimitTrdacc?.text = it.tradeAcc
                binding?.depoLimitCbal?.text = QuikUtils.calcQty(it, it.cBal)
                binding?.depoLimitClim?.text = QuikUtils.calcQty(it, it.clim)
                binding?.depoLimitObal?.text = QuikUtils.calcQty(it, it.oBal)
                binding?.depoLimitOlim?.text = QuikUtils.calcQty(it, it.oLim)
                binding?.depoLimitBlock?.text = QuikUtils.calcQty(it, it.block)
                binding?.depoLimitAvg?.text = it.average.format()
            }
            binding?.depoLimitGoToSec?.setOnClickListener {
                // From the instrument, the market graph is simply restored. Otherwise a bundle
                // opens instrumentFragment for this security with its tab reset.
                if (cameFromInstrument) {
                    changeNavigationGraph(R.id.market_graph, true)
                } else {
                    val bundle = Bundle().apply {
                        putString("CS_CODE", secModel.cSCode)
                        putBoolean("RESET_TAB_INSTRUMENT", true)
                        putInt("MOVE_TO", R.id.instrumentFragment)
                    }
                    changeNavigationGraph(R.id.market_graph, bundle)
                }
            }
        }
    }

    /**
     * Delegates entirely to showInfo.
     */
    fun updateData() {
        showInfo()
    }
}
