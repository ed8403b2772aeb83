/*
 * Shows one trade's details as a single vertical list. The view model is built from the order and
 * report order numbers in the fragment arguments. It publishes the detail rows and the related
 * orders through two LiveData streams, and each stream feeds its own adapter inside one
 * ConcatAdapter. Arguments read in onCreate decide where the back action goes. Tapping the
 * instrument header opens the instrument screen in the market graph, and tapping a related order
 * opens its order detail screen.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.tradeDetailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentTradeDetailBinding
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataAdapter
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataHeaderViewHolder
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrdersDataDiffUtils
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed.OrderForDetailedViewHolder
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed.OrdersForDetailedAdapter
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed.OrdersForDetailedDiffUtils
import com.solnerix.quikandroidx.utils.QuikUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TradeDetailFragment : BaseFragmentWithAppBar<TradeDetailViewModel, FragmentTradeDetailBinding>(),
    OrderForDetailedViewHolder.OrderForDetailedListener,
    OrderDataHeaderViewHolder.OrderDataHeaderListener {

    /**
     * requireArguments throws if the fragment has no arguments, and Bundle.getLong yields 0 for a
     * missing key, so a screen opened with only one of the two numbers gets 0 for the other.
     */
    override val viewModel: TradeDetailViewModel by viewModel<TradeDetailViewModel>{
        parametersOf(
            requireArguments().getLong("ORDER_NUMBER"),
            requireArguments().getLong("REPORT_ORDER_NUMBER")
        )
    }

    /**
     * Graph id to return to on back; -1 means none was passed, and the back stack is popped
     * instead.
     */
    private var backTo: Int = -1

    /**
     * When true, back goes to the more graph, and this takes priority over backTo.
     */
    private var fromHistory: Boolean = false

    var ordersForDetailedAdapter: OrdersForDetailedAdapter? = null
    var orderDateAdapter: OrderDataAdapter? = null
    var concatAdapter: ConcatAdapter? = null


    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentTradeDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Example: with FROM_HISTORY true the screen returns to more_graph even if MOVE_FROM is set;
     * with neither key present, the ordinary back stack pop happens.
     */
    override fun onBackPressed() {
        if (fromHistory) {
            changeNavigationGraph(R.id.more_graph, true)
        } else {
            if (backTo == -1) {
                findNavController().popBackStack()
            } else {
                changeNavigationGraph(backTo, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys are read only when present, so missing ones keep the defaults false and -1.
        arguments?.apply{
            if(containsKey("FROM_HISTORY"))
                fromHistory = getBoolean("FROM_HISTORY")
            if(containsKey("MOVE_FROM"))
                backTo = getInt("MOVE_FROM", -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initAdapter()

        // Both observers are tied to the view lifecycle and stop when the view is destroyed;
        // initAdapter must run first because the callbacks go through the adapters, which are null
        // until then.
        viewModel.updateOrdersLD.observe(viewLifecycleOwner, Observer {
            updateOrders(it)
        })

        viewModel.updateDataLD.observe(viewLifecycleOwner, Observer {
            showTrade(it)
        })
    }

    fun showTrade(orders: ArrayList<Any>){
        // Copying gives the adapter its own list instance, separate from the one the view model
        // published.
        orderDateAdapter?.submitList(ArrayList<Any?>(orders))
    }

    fun updateOrders(orders: ArrayList<Order>){
        // A leading 0 entry goes ahead of the orders only when there are any, so an empty result
        // shows nothing; for example, two orders become [0, o1, o2].
        val list = arrayListOf<Any>()
        if(orders.isNotEmpty()){
            list.add(0)
            list.addAll(orders)
        }
        ordersForDetailedAdapter?.submitList(list)
    }

    fun initToolbar(){
        val view = appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?
        view?.text = getString(R.string.trade_header)
    }

    fun initAdapter(){
        ordersForDetailedAdapter = OrdersForDetailedAdapter(layoutInflater, OrdersForDetailedDiffUtils()).apply {
            setListener(this@TradeDetailFragment)
        }
        orderDateAdapter = OrderDataAdapter(layoutInflater, OrdersDataDiffUtils()).apply {
            setOrderDataHeaderListener(this@TradeDetailFragment)
        }
        // Detail rows come first and the related orders second, so the trade data sits above the
        // order list in the one RecyclerView.
        concatAdapter = ConcatAdapter(orderDateAdapter, ordersForDetailedAdapter)
        binding?.rvTradeDetailed?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = concatAdapter
            // Item animations are switched off, so list updates redraw without animated changes.
            itemAnimator = null
        }
    }

    override fun onHeaderClick(ccode: String, scode: String) {
        val clientCode = ccode
        // With a class code, the lookup uses both codes and passes CS_CODE onward; with an empty
        // class code, it looks up by security code alone and passes S_CODE. An unknown security
        // leaves the screen unchanged.
        val secModel = if(clientCode.isNotEmpty()) QuikUtils.getSecModel(clientCode, scode) else QuikUtils.getSecModel(scode)
        if(secModel == null) return
        val bundle = Bundle()
        if (clientCode.isNotEmpty()) bundle.putString("CS_CODE", secModel.cSCode)
        else bundle.putString("S_CODE", secModel.sec.scode)
        bundle.putBoolean("RESET_TAB_INSTRUMENT", true)
        bundle.putInt("MOVE_TO", R.id.instrumentFragment)
        // MOVE_FROM lets the instrument screen return to the orders graph.
        bundle.putInt("MOVE_FROM", R.id.orders_graph)
        changeNavigationGraph(R.id.market_graph, bundle)
    }

    override fun onOrderClick(order: Order) {
        val bundle = Bundle()
        // The number goes under ORDER_NUMBER, the same key this screen reads when building its own
        // view model.
        bundle.putBoolean("FROM_INSTRUMENT", false)
        bundle.putLong("ORDER_NUMBER", order.number)
        findNavController().navigate(R.id.orderDetailFragment, bundle)
    }


}
