/*
 * Shows the details of one futures holding, chosen by the "FUT_HOLDING" string argument, and lets
 * the user close it with a market order. showInfo finds the security model through the utils
 * service and binds the holding's fields to the layout. It runs again each time updateDataLD
 * emits. The close menu item builds order arguments, keeps them in pendingOrderArguments and asks
 * the view model for trade access. Only when onTradeAccessLD emits does the fragment open the
 * order screen or dialog, and it clears the pending arguments first.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.futHolding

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
import com.solnerix.quikandroidx.databinding.FragmentFuthodlingViewBinding
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.NewOrderType
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.doubleFormat
import com.solnerix.qutils.format
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import kotlin.math.absoluteValue

class FutHoldingFragment : BaseFragmentWithAppBar<FutHoldingViewModel, FragmentFuthodlingViewBinding>() {

    override val viewModel: FutHoldingViewModel by viewModel { parametersOf(requireArguments().getString("FUT_HOLDING", "")) }
    val smFinder: IUtilsService = GlobalContext.get().get()

    /**
     * Set from the "CAME_FROM_INSTRUMENT" argument in onViewCreated. When true, back navigation
     * and the security link both return to the market graph instead of staying in the portfolio
     * flow.
     */
    var cameFromInstrument = false

    private var pendingOrderArguments: NewOrderArguments? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentFuthodlingViewBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        findNavController().popBackStack()
        // The back stack is popped first, and only then is the graph switched for screens that
        // were opened from an instrument.
        if (cameFromInstrument) changeNavigationGraph(R.id.market_graph)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_closepos, menu)
        menu.findItem(R.id.close).setOnMenuItemClickListener {
            viewModel.futHolding?.let { futHolding ->
                val model = smFinder.findSecModel(futHolding) ?: return@setOnMenuItemClickListener false
                val newOrderParams = NewOrderParams().apply {
                    newOrderType = NewOrderType.Order
                    // The quantity is the absolute current position and the side follows its sign,
                    // so the order offsets the position. For example, cePos -3 gives qty 3 as a
                    // buy, and cePos 5 gives qty 5 as a sell. A cePos of 0 gives qty 0 as a buy.
                    qty = futHolding.cePos.absoluteValue.toDouble().doubleFormat()
                    isMarket = true
                    isSell = futHolding.cePos > 0
                    ucode = futHolding.tAcc
                    account = futHolding.tAcc
                }
                val offering = model.classModel.tradeClass.isOffering
                val orderArguments = NewOrderArguments().apply {
                    buyOrSell = 1
                    csCode = model.cSCode
                    offeringSec = offering
                    param = newOrderParams
                    // Offering classes use tab 1 and the position-order screen; all other classes
                    // use tab 0 and the regular new-order screen.
                    tabIndexState = if (offering)
                        1
                    else
                        0
                    // The source graph depends on the isTablet resource, so navigation starts from
                    // the graph this device actually uses.
                    moveFrom = if (resources.getBoolean(R.bool.isTablet)) R.id.portfolio_tablet_graph else R.id.portfolio_graph
                    moveTo = if (offering) R.id.baseNewPosOrderFragment else R.id.baseNewOrderFragment
                }
                // The order is not shown here. It waits in this field until the trade-access
                // observer in onViewCreated picks it up.
                pendingOrderArguments = orderArguments
                viewModel.onTradeAccess()
            }
            // The listener returns false both when an order is queued and when no security model
            // is found.
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The null check is needed because requireArguments throws when no arguments were set.
        if (arguments != null && requireArguments().containsKey("CAME_FROM_INSTRUMENT")) cameFromInstrument =
            requireArguments().getBoolean("CAME_FROM_INSTRUMENT")
        initToolbar()
        showInfo()
        viewModel.updateDataLD.observe(viewLifecycleOwner) {
            updateData()
        }
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
            pendingOrderArguments?.let { orderArguments ->
                pendingOrderArguments = null
                showNewOrderOrDialog(orderArguments, true)
            }
        }
    }

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text = getString(R.string.portfolio_position)
    }

    fun showInfo() {
        // Without a holding, or without a matching security model, nothing is bound and the click
        // listener is not set.
        val futHolding = viewModel.futHolding ?: return
        smFinder.findSecModel(futHolding)?.also { model ->
            binding?.apply {
                goToSec.setOnClickListener {
                    // When the screen came from an instrument, the market graph is restored
                    // without a bundle. Otherwise the security code is passed so that the
                    // instrument screen opens with its tab reset.
                    if (cameFromInstrument) {
                        changeNavigationGraph(R.id.market_graph, true)
                        return@setOnClickListener
                    }
                    changeNavigationGraph(R.id.market_graph, Bundle().apply {
                        putString("CS_CODE", model.cSCode)
                        putBoolean("RESET_TAB_INSTRUMENT", true)
                        putInt("MOVE_TO", R.id.instrumentFragment)
                    })
                }

                viewModel.futHolding?.also { futHolding ->
                    with(QXUIHelper) {
                        bind(futHoldingSec, QuikUtils.getSec(model.classModel.tradeClass.ccode, model.sec.scode))
                        bind(futHoldingSub, model.classModel.tradeClass.cname)
                        bind(futHoldingFirm, futHolding.firm)
                        bind(futHoldingTrd, futHolding.tAcc)
                        bind(futHoldingBlpos, "${futHolding.blPos}")
                        bind(futHoldingBspos, "${futHolding.bsPos}")
                        bind(futHoldingBepos, "${futHolding.bePos}")
                        bind(futHoldingClopos, "${futHolding.cloPos}")
                        bind(futHoldingCsopos, "${futHolding.csoPos}")
                        bind(futHoldingCepos, "${futHolding.cePos}")
                        bind(futHoldingAbuy, "${futHolding.aBuy}")
                        bind(futHoldingAsell, "${futHolding.aSell}")
                        // These money-like fields are scaled and formatted to 2 decimals, while
                        // eppos uses the security's own scale.
                        bind(futHoldingRcepos, futHolding.rcePos.applyScale(2).format(2))
                        bind(futHoldingVmpos, futHolding.vmPos.applyScale(2).format(2))
                        bind(futHoldingCdm, futHolding.cdm.applyScale(2).format(2))
                        bind(futHoldingEppos, futHolding.epPos.toDouble().applyScale(model.sec.scale).format(model.sec.scale))
                    }
                }
            }
        }
    }

    fun updateData() {
        // A refresh rebinds every field and sets the click listener again through showInfo.
        showInfo()
    }
}
