/*
 * Shows one instrument's order book as a vertical list, and opens a new-order screen when a price
 * row is tapped. onCreate passes the "CS_CODE" argument to the view model, which picks the
 * instrument. onViewCreated sets up the list and observes processQuotesLD, and each list it emits
 * is submitted to the adapter. After the first list is shown, the view scrolls so the separator
 * between the two sides is centred. Header paddings follow the orientation on tablets. A tap waits
 * for the view model's trade-access signal before the order screen is shown.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.qui.base.BaseFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.base.recycler.decoration.stepCenterScroll
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentGlassBinding
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.CommonQuotesContent
import com.solnerix.quikandroidx.ui.main.market.instrument.CommonQuotesItem
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesAdapter
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesContent
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesSepItem
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.NewOrderType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers itself as the adapter's listener in initAdapter, so row taps arrive in onClick.
 */
class InstrumentQuotesFragment : BaseFragment<InstrumentQuotesViewModel, FragmentGlassBinding>(),
    QBaseItemListener<CommonQuotesContent> {

    override var isRegisterBackPressedCallback: Boolean = false
    override val viewModel: InstrumentQuotesViewModel by viewModel()
    /**
     * Kept as a fragment field, so the same adapter is reattached whenever the view is created
     * again.
     */
    private var quotesAdapter: QuotesAdapter = QuotesAdapter()
    /**
     * Cleared after the first list is displayed, so the centring scroll runs once per fragment
     * instance and not on every quote update.
     */
    private var isFirstScroll = true

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentGlassBinding.inflate(inflater, container, false)
    }

    private fun initAdapter() {
        binding?.apply {
            instrGlass.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            instrGlass.adapter = quotesAdapter
            // initAdapter runs once per created view, so each new view gets one divider
            // decoration.
            instrGlass.addItemDecoration(
                QDividerDecorator().apply {
                    ignoreShowDividerAndUsePosition = true
                }
            )

            quotesAdapter.listener = this@InstrumentQuotesFragment
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forces every row to rebind after the change, then reapplies the header paddings for the
        // new orientation.
        quotesAdapter.notifyDataSetChanged()
        setListHeaderSize(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this argument secModel stays null: showNewOrder then returns at once, and the
        // yield header stays hidden.
        if (arguments != null && requireArguments().containsKey("CS_CODE")){
            val csCode = requireArguments().getString("CS_CODE", "")
            viewModel.initSecModel(csCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // For offering instruments the header and list are hidden here, and scrollToCenter
            // keeps the list hidden as well.
            if (viewModel.secModel?.classModel?.tradeClass?.isOffering == true) {
                glassHeaderContainer.visibility = View.GONE
                instrGlass.visibility = View.GONE
            }
            initAdapter()
            // Shown only when the security type equals 2; for any other type, or when no
            // instrument is loaded, it is gone.
            yieldTitle.visibility =
                if (viewModel.secModel?.sec?.type == 2) View.VISIBLE else View.GONE
        }

        // Bound to the view lifecycle, so updates stop reaching the adapter once the view is
        // destroyed.
        viewModel.processQuotesLD.observe(viewLifecycleOwner) {
            processQuotes(it)
        }

        // Applies the paddings for the current orientation when the view is first built; later
        // changes arrive through onConfigurationChanged.
        setListHeaderSize(resources.configuration.orientation)
    }

    private fun processQuotes(quotes: List<CommonQuotesItem>) {
        // The callback runs after the new list is committed, so the scroll index refers to rows
        // that are actually displayed.
        quotesAdapter.submitList(quotes) {
            if (isFirstScroll) {
                isFirstScroll = !isFirstScroll
                scrollToCenter()
            }
        }
    }

    private fun scrollToCenter() {
        binding?.let {
            if (it.instrGlass != null) {
                // The index is taken from the LiveData's current value, which is the position of
                // the first separator row, or -1 when there is none.
                val index: Int =
                    (viewModel.processQuotesLD.value as? List<CommonQuotesItem>)?.indexOfFirst { item ->
                        item is QuotesSepItem
                    } ?: -1
                // With no separator the list is not scrolled but is still made visible below,
                // except for offering instruments, whose list stays hidden.
                if (index != -1) {
                    stepCenterScroll(it.instrGlass, index)
                }
                if (viewModel.secModel?.classModel?.tradeClass?.isOffering != true) {
                    it.instrGlass.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Runs only on tablets. Portrait uses 2 dp top and bottom padding and landscape uses 10 dp,
     * while left and right padding are kept. Any other orientation value leaves the headers
     * unchanged.
     */
    private fun setListHeaderSize(orientation: Int) {
        if (!isTablet()) return
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding?.apply {
                priceTitle.setPadding(
                    priceTitle.paddingLeft,
                    priceTitle.dpToPx(2),
                    priceTitle.paddingRight,
                    priceTitle.dpToPx(2)
                )
                yieldTitle.setPadding(
                    yieldTitle.paddingLeft,
                    yieldTitle.dpToPx(2),
                    yieldTitle.paddingRight,
                    yieldTitle.dpToPx(2)
                )
                qtyTitle.setPadding(
                    qtyTitle.paddingLeft,
                    qtyTitle.dpToPx(2),
                    qtyTitle.paddingRight,
                    qtyTitle.dpToPx(2)
                )
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.apply {
                priceTitle.setPadding(
                    priceTitle.paddingLeft,
                    priceTitle.dpToPx(10),
                    priceTitle.paddingRight,
                    priceTitle.dpToPx(10)
                )
                yieldTitle.setPadding(
                    yieldTitle.paddingLeft,
                    yieldTitle.dpToPx(10),
                    yieldTitle.paddingRight,
                    yieldTitle.dpToPx(10)
                )
                qtyTitle.setPadding(
                    qtyTitle.paddingLeft,
                    qtyTitle.dpToPx(10),
                    qtyTitle.paddingRight,
                    qtyTitle.dpToPx(10)
                )
            }
        }
    }

    private fun showNewOrder(quoteItem: QuotesContent) {
        // With no instrument loaded, a tap does nothing.
        val secModel = viewModel.secModel ?: return
        val scale = secModel.sec.qtyScale
        val order = NewOrderParams()
        // A row with zero sell volume opens a sell order and any other row opens a buy. For
        // example, s=0, b=5 gives a sell order for b, while s=3 gives a buy order for s.
        order.isSell = quoteItem.s == 0L
        order.newOrderType = NewOrderType.Order
        // Takes the non-zero side's raw volume, applies the instrument's qtyScale to it and
        // formats it with that many decimals.
        order.qty =
            (if (quoteItem.s > 0) quoteItem.s else quoteItem.b).applyScale(scale).format(scale)
        order.price = quoteItem.price

        val args = NewOrderArguments().apply {
            // Encodes the side as 2 for sell and 1 for buy.
            buyOrSell = if (order.isSell) 2 else 1
            fromInstrument = false
            replaceOrder = false
            offeringSec = secModel.classModel.tradeClass.isOffering
            tabIndexState = 1
            csCode = secModel.cSCode
            param = order
            moveTo = R.id.baseNewOrderFragment
            moveFrom = R.id.market_graph
        }

        // The order screen opens only when onTradeAccessLD emits after this request.
        viewModel.onTradeAccess()
        // Drops observers left by earlier taps, so repeated taps do not stack observers that would
        // each open the screen. Only this tap's arguments are used.
        viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
            showNewOrderOrDialog(args, true)
        }
    }

    /**
     * Only QuotesContent rows react to a tap; the separator and any other content are ignored.
     */
    override fun onClick(result: CommonQuotesContent, position: Int) {
        if (result is QuotesContent) {
            showNewOrder(result)
        }
    }
}
