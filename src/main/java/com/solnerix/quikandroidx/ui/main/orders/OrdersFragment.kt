/*
 * Shows the user's orders, stop orders and trades in one list screen, with a tab group, a search
 * box, a filter button and a long-press action sheet. The view model emits pairs of raw orders and
 * filter settings on showOrdersLD, and each pair reaches the adapter through showOrders, which
 * runs it through OrdersGenerator. Updates are held back while the user drags the list and are
 * replayed when scrolling stops. The index of the checked tab drives the search hint, the filter
 * icon and the empty-state text. An action picked in the sheet goes through a trade-access check,
 * whose observer sends it on to a new-order, replace, notification or cancel routine.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.outmessages.orders.OrderKiller
import com.solnerix.kmmcore.messageentities.outmessages.orders.PosOrderKiller
import com.solnerix.kmmcore.messageentities.outmessages.orders.StopOrderKiller
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.base.recycler.decoration.addStickyHeader
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterOrderHeaderItemBinding
import com.solnerix.quikandroidx.databinding.FragmentOrdersBinding
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.di.services.authService.TradeAccessObserver
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.dialogs.orderAction.OrderActionBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.orderAction.OrderActionBottomSheetListener
import com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters.OrdersFiltersBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters.OrdersFiltersBottomSheetListener
import com.solnerix.quikandroidx.ui.main.market.addSec.AddSecViewMode
import com.solnerix.quikandroidx.ui.main.orders.entities.OrderFilterSettings
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.OrderHelper
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrdersAdapter
import com.solnerix.quikandroidx.ui.main.orders.recycler.StopOrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.TradeContent
import com.solnerix.quikandroidx.utils.ui.UIExtension.dpToPx
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.hideKeyboard

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.launch

/**
 * The fragment is the adapter's item listener and also the listener for the action sheet and the
 * filter sheet, so both child bottom sheets, opened with childFragmentManager, call back into it.
 */
class OrdersFragment : BaseFragmentWithAppBar<OrdersViewModel, FragmentOrdersBinding>(),
    QBaseItemListener<CommonOrderContent>, OrderActionBottomSheetListener, OrdersFiltersBottomSheetListener {
    override val viewModel: OrdersViewModel by viewModel()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentOrdersBinding.inflate(inflater, container, false)
    }

    /**
     * One generator is reused for every emission, turning a BaseOrder list plus filter settings
     * into the adapter's CommonOrderItem rows.
     */
    private val generator = OrdersGenerator()

    /**
     * Holds the index of the checked tab under the TAG and SELECT_TAB keys, with ORDERS as the
     * default; initTabs reads it to restore the selection.
     */
    private var selectedTab = LifetimeProperty<Int>(TAG, SELECT_TAB, ORDERS)

    private var adapter = OrdersAdapter()

    /**
     * Filter button taken from the options menu's action view; it stays null until
     * onCreateOptionsMenu runs, so earlier showFilterInfo calls leave the icon untouched.
     */
    private var spinner: ImageButton? = null

    /**
     * The one observer currently attached to onTradeAccessLD; each action click replaces it, so
     * one result never fires two actions.
     */
    private var tradeAccessObserver : TradeAccessObserver? = null

    /**
     * Row index chosen in the action sheet; the trade-access observer reads it only when the
     * access result arrives.
     */
    private var lastActionPosition = 0

    /**
     * False while the user is dragging the list; showOrdersLD emissions are skipped then and the
     * latest one is shown again in onRVScrollState.
     */
    private var canUpdateOrders: Boolean = true

    /**
     * Does nothing when the hosting activity is not a MainListener.
     */
    private fun disableTranMessage() {
        (activity as? MainListener)?.disableTranMessage()
    }

    /**
     * Returns the position of the checked button among the radio group's children, not its view
     * id, so it lines up with ORDERS, STOP_ORDERS and TRADES. With nothing checked the id is
     * View.NO_ID, findViewById gives null and indexOfChild gives -1, which every `when` in this
     * class sends to its else branch. Without a binding it falls back to ORDERS.
     */
    private fun getSelectedType(): Int {
        return binding?.let {
            val selectedId: Int = it.orderTypeSelector.checkedRadioButtonId
            val radioButton: View? = it.orderTypeSelector.findViewById(selectedId)
            val idx: Int = it.orderTypeSelector.indexOfChild(radioButton)
            idx
        } ?: ORDERS
    }

    /**
     * Sets up a vertical list with a divider inset 10dp on each side, no item animator, a sticky
     * section header, and this fragment as click listener. The adapter is attached last, after the
     * listener is set.
     */
    private fun initAdapter() {
        binding?.let {
            it.ordersRV.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)?.let {
                val divider = QDividerDecorator(it)
                divider.setLeftPadding(dpToPx(10))
                divider.setRightPadding(dpToPx(10))
                binding?.ordersRV?.addItemDecoration(divider)
            }
            binding?.ordersRV?.itemAnimator = null
            binding?.ordersRV?.setHasFixedSize(true)
            adapter.setListener(this)
            // One header binding is inflated and reused; bindHeaderBlock only writes the section
            // string into its title.
            binding?.ordersRV?.addStickyHeader(
                binding = AdapterOrderHeaderItemBinding.inflate(layoutInflater),
                bindHeaderBlock = { data ->
                    title.text = data
                }
            )
            binding?.ordersRV?.adapter = adapter
        }
    }

    private fun initSearch() {
        binding?.let { b ->
            b.searchOrderET.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A null sequence counts as empty, so the clear button shows only while there
                    // is text.
                    b.searchClear.isVisible = (s ?: "").isNotEmpty()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            b.searchOrderET.addTextChangedListener {
                // Every edit, including clearing to empty, sends the full current text as the new
                // query.
                viewModel.onSearchQueryChange(searchQuery = "$it")
            }
            // The search key hides the keyboard and consumes the event; any other action returns
            // false so the default handling still runs.
            b.searchOrderET.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity?.hideKeyboard()
                    true
                } else {
                    false
                }
            }
            b.searchClear.setOnClickListener {
                // Clearing the text fires both watchers, which hide the clear button and send an
                // empty query.
                b.searchOrderET.setText("")
            }
        }
    }

    /**
     * The saved tab is checked before the change listener is attached, so the restore does not
     * pass through the listener; the view model is told about the restored type directly. Later
     * user changes store the new index, refresh the hint and filter icon, and notify the view
     * model.
     */
    private fun initTabs() {
        selectedTab.value?.let {
            binding?.orderTypeSelector?.children?.forEachIndexed { index, view ->
                if (index == it) {
                    binding?.orderTypeSelector?.check(view.id)
                }
            }
            viewModel.onActiveOrderTypeChange(it)
        }
        binding?.orderTypeSelector?.setOnCheckedChangeListener { _, _ ->
            val value = getSelectedType()
            selectedTab.value = value
            showNotOrders()
            showFilterInfo()
            viewModel.onActiveOrderTypeChange(type = value)
        }
    }

    private fun initToolbar() {
        (getAppBarProvider()?.setCustomToolbarView(R.layout.toolbar_title_with_start_offset) as TextView?)?.text =
            getString(
                R.string.nav_bottom_orders
            )
    }

    /**
     * Keeps the app bar's back button hidden on this screen.
     */
    override fun isBackButtonVisible(): Boolean {
        return false
    }

    /**
     * Sends a cancel message chosen by runtime type: an Order passes its number as a string, a
     * StopOrder passes its number as is, and a POSOrder uses dataId. When askConfEnable is set,
     * the message goes only after Proceed in a confirmation dialog. Trades, null and other types
     * do nothing.
     */
    private fun killOrder(item: Any?) {
        if (item is Order) {
            if (!viewModel.askConfEnable) {
                sendOff(
                    OrderKiller(
                        item.number.toString(),
                        item.ccode
                    )
                )
            } else {
                QAlertDialogBuilder(requireContext()).run {
                    setTitle(getResString(R.string.order_detail_kill_confirm_dialog_title))
                    setBody(getResString(R.string.order_detail_kill_confirm_dialog_message))
                    setNegativeButton(getResString(R.string.cancel))
                    setPositiveButton(getResString(R.string.proceed)) {
                        sendOff(
                            OrderKiller(
                                item.number.toString(),
                                item.ccode
                            )
                        )
                    }
                    build()
                }.show()
            }
        } else if (item is StopOrder) {
            if (!viewModel.askConfEnable) {
                sendOff(
                    StopOrderKiller(
                        item.number,
                        item.ccode
                    )
                )
            } else {
                QAlertDialogBuilder(requireContext()).run {
                    setTitle(getResString(R.string.stop_order_detail_kill_confirm_dialog_title))
                    setBody(getResString(R.string.stop_order_detail_kill_confirm_dialog_message))
                    setNegativeButton(getResString(R.string.cancel))
                    setPositiveButton(getResString(R.string.proceed)) {
                        sendOff(
                            StopOrderKiller(
                                item.number,
                                item.ccode
                            )
                        )
                    }
                    build()
                }.show()
            }
        } else if (item is POSOrder) {
            if (!viewModel.askConfEnable) {
                sendOff(PosOrderKiller(item.dataId, item.ccode))
            } else {
                QAlertDialogBuilder(requireContext()).run {
                    setTitle(getResString(R.string.order_detail_kill_confirm_dialog_title))
                    setBody(getResString(R.string.order_detail_kill_confirm_dialog_message))
                    setNegativeButton(getResString(R.string.cancel))
                    setPositiveButton(getResString(R.string.proceed)) {
                        sendOff(PosOrderKiller(item.dataId, item.ccode))
                    }
                    build()
                }.show()
            }
        }
    }

    /**
     * The search item opens the instrument picker and returns false, leaving the click unconsumed.
     * The filter button opens the filter sheet for the current tab.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_order, menu)

        val spinner: MenuItem = menu.findItem(R.id.menuSort)
        val idSearch = menu.findItem(R.id.id_search)
        idSearch.setOnMenuItemClickListener {
            showAddSec()
            false
        }
        this.spinner = spinner.actionView?.findViewById<View>(R.id.spinnerFilterOrder) as? ImageButton

        this.spinner?.setOnClickListener {
            val bundle = Bundle()
            // Orders and stop orders share one title; an unknown tab (-1) gets an empty title but
            // still passes its type.
            val des = when (getSelectedType()) {
                ORDERS, STOP_ORDERS -> getResString(R.string.show_orders)
                TRADES -> getResString(R.string.show_trades)
                else -> ""
            }
            bundle.putString(TITLE, des)
            bundle.putInt(ORDER_TYPE, getSelectedType())
            OrdersFiltersBottomSheetDialogFragment.open(childFragmentManager, bundle)
        }
        // The icon can be set correctly only now that spinner exists.
        showFilterInfo()
    }

    /**
     * Called by the filter sheet after a change; the icon is refreshed before the view model
     * re-filters.
     */
    override fun onFilterChange() {
        showFilterInfo()
        viewModel.onFiltersChange()
    }

    /**
     * removeObservers drops every observer this view lifecycle has on onTradeAccessLD before a new
     * one is added. If the wrapper has no order, the method returns with no observer left.
     * Positions differ by kind: for a POS order 0 is new order, 1 replace and 2 cancel; for others
     * 0 is new order, 1 notification, 2 replace and 3 cancel. For example, a stop order at
     * position 2 goes to replaceOrder. Each handler gets the value the observer hands back.
     */
    override fun onOrderActionClick(position: Int, orderNumber: Long, orderType: Int) {
        lastActionPosition = position
        tradeAccessObserver?.let {
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        }
        val order = viewModel.getOrderWrapper(orderNumber, orderType).order ?: return

        tradeAccessObserver = TradeAccessObserver(order) {
            when (lastActionPosition) {
                0 -> showNewOrder(it)
                1 -> if (order is POSOrder) replaceOrder(it) else setNotification(it)
                2 -> if (order is POSOrder) killOrder(it) else replaceOrder(it)
                3 -> killOrder(it)
            }
        }
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner, tradeAccessObserver!!)
        // The access check is started only after the observer is attached.
        viewModel.onTradeAccess()
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    /**
     * When the user stops scrolling, the latest emitted pair is drawn so updates skipped during
     * the drag are not lost.
     */
    override fun onRVScrollState(isScrollingByUser: Boolean) {
        super.onRVScrollState(isScrollingByUser)
        canUpdateOrders = !isScrollingByUser
        if (canUpdateOrders) {
            viewModel.showOrdersLD.value?.let {
                showOrders(it.first, it.second)
            }
        }
    }

    /**
     * initTabs runs before showNotOrders and showFilterInfo so that both read the restored tab.
     * Each showOrdersLD emission is drawn in a coroutine on lifecycleScope, and only while
     * canUpdateOrders is true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initAdapter()
        initSearch()
        initTabs()
        showNotOrders()
        showFilterInfo()
        viewModel.showOrdersLD.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                if (canUpdateOrders) showOrders(it.first, it.second)
            }
        }
    }

    /**
     * Same type dispatch and confirmation rule as killOrder, but each branch leads to a replace
     * routine; other types do nothing.
     */
    private fun replaceOrder(item: Any?) {
        if (item is Order) {
            if (!viewModel.askConfEnable) {
                replaceOrderClick(item)
            } else {
                QAlertDialogBuilder(requireContext()).run {
                    setTitle(getResString(R.string.order_detail_replace_confirm_dialog_title))
                    setBody(getResString(R.string.order_detail_replace_confirm_dialog_message))
                    setNegativeButton(getResString(R.string.cancel))
                    setPositiveButton(getResString(R.string.proceed)) {
                        replaceOrderClick(item)
                    }
                    build()
                }.show()
            }
        } else if (item is StopOrder) {
            if (!viewModel.askConfEnable) {
                replaceStopOrderClick(item)
            } else {
                QAlertDialogBuilder(requireContext()).run {
                    setTitle(getResString(R.string.stop_order_detail_replace_confirm_dialog_title))
                    setBody(getResString(R.string.stop_order_detail_replace_confirm_dialog_message))
                    setNegativeButton(getResString(R.string.cancel))
                    setPositiveButton(getResString(R.string.proceed)) {
                        replaceStopOrderClick(item)
                    }
                    build()
                }.show()
            }
        } else if (item is POSOrder) {
            if (!viewModel.askConfEnable) {
                replacePosOrderClick(item)
            } else {
                QAlertDialogBuilder(requireContext()).run {
                    setTitle(getResString(R.string.order_detail_replace_confirm_dialog_title))
                    setBody(getResString(R.string.order_detail_replace_confirm_dialog_message))
                    setNegativeButton(getResString(R.string.cancel))
                    setPositiveButton(getResString(R.string.proceed)) {
                        replacePosOrderClick(item)
                    }
                    build()
                }.show()
            }
        }
    }

    /**
     * Arguments are built first; if they come back null the method returns before any cancel is
     * sent, so the order is not cancelled without the new-order screen opening. Otherwise it
     * disables the transaction message, sends the cancel and opens the prefilled replace screen.
     */
    private fun replaceOrderClick(order: Order) {
        val newOrderArguments = OrdersWrapper(order).getNewOrderArguments(isReplaceOrder = true) ?: return
        disableTranMessage()
        sendOff(OrderKiller(order.number.toString(), order.ccode))
        showNewOrder(newOrderArguments)
    }

    /**
     * Same order of steps as replaceOrderClick, using the POS argument builder and PosOrderKiller
     * with dataId.
     */
    private fun replacePosOrderClick(order: POSOrder) {
        val newOrderArguments = OrdersWrapper(order).getNewOrderArgumentsForPos(isReplaceOrder = true) ?: return
        disableTranMessage()
        sendOff(PosOrderKiller(order.dataId, order.ccode))
        showNewOrder(newOrderArguments)
    }

    /**
     * Same order of steps as replaceOrderClick, using the stop-order argument builder and
     * StopOrderKiller.
     */
    private fun replaceStopOrderClick(stopOrder: StopOrder) {
        val newOrderArguments = OrdersWrapper(stopOrder).getNewOrderArgumentsForStop(isReplaceOrder = true) ?: return
        disableTranMessage()
        sendOff(StopOrderKiller(stopOrder.number, stopOrder.ccode))
        showNewOrder(newOrderArguments)
    }

    /**
     * Toggles price alerts: it creates one when the order has no active notification and kills
     * them otherwise. Only Order and StopOrder are handled; everything else is ignored.
     */
    private fun setNotification(item: Any?) {
        if (item is Order) {
            if (!OrderHelper.hasActiveNotification(item)) {
                OrderHelper.newAlert(context = requireContext(), order = item, fragmentManager = childFragmentManager)
            } else {
                OrderHelper.killAlerts(order = item)
            }
        } else if (item is StopOrder) {
            if (!OrderHelper.hasActiveNotification(item)) {
                OrderHelper.newAlert(requireContext(), stopOrder = item, fragmentManager = childFragmentManager)
            } else {
                OrderHelper.killAlerts(order = item)
            }
        }
    }

    /**
     * Opens the instrument search in Order mode with an empty query and POS search turned off;
     * IS_STOP_ORDER is added only when the stop-order tab is checked.
     */
    private fun showAddSec() {
        val bundle = Bundle()
        bundle.putSerializable(VIEW_MODE, AddSecViewMode.Order)
        bundle.putString(SEARCH_QUERY, "")
        bundle.putBoolean(IS_SEARCHING_POS_INSTRUMENT, false)
        if (getSelectedType() == STOP_ORDERS) {
            bundle.putBoolean(IS_STOP_ORDER, true)
        }
        findNavController().navigate(R.id.addSecFragment, bundle)
    }

    /**
     * The plain icon shows only when the tab's filter set has its full size, 5 entries for orders
     * and stop orders and 2 for trades; any other size shows the blue icon. For example, an order
     * filter with 3 entries turns it blue. With spinner still null nothing changes.
     */
    private fun showFilterInfo() {
        binding?.let {
            val resId = when (getSelectedType()) {
                ORDERS -> {
                    if (viewModel.configFilters.value.orderFilter.size == 5) {
                        R.drawable.icon_filters
                    } else R.drawable.icon_filters_blue
                }
                STOP_ORDERS -> {
                    if (viewModel.configFilters.value.stopOrderFilter.size == 5) {
                        R.drawable.icon_filters
                    } else R.drawable.icon_filters_blue
                }
                TRADES -> {
                    if (viewModel.configFilters.value.tradeFilter.size == 2) {
                        R.drawable.icon_filters
                    } else R.drawable.icon_filters_blue
                }
                else -> R.drawable.icon_filters
            }
            spinner?.setImageResource(resId)
        }
    }

    /**
     * Chooses the argument builder from the runtime type; a null result, or an item of any other
     * type, opens nothing.
     */
    private fun showNewOrder(item: Any?) {
        var result: NewOrderArguments?
        if (item is Order) {
            result = OrdersWrapper(item as BaseOrder).getNewOrderArguments() ?: return
            showNewOrder(arg = result)
        } else if (item is StopOrder) {
            result = OrdersWrapper(item as BaseOrder).getNewOrderArgumentsForStop() ?: return
            showNewOrder(arg = result)
        } else if (item is Trade) {
            result = OrdersWrapper(item as BaseOrder).getNewOrderArgumentsForTrade() ?: return
            showNewOrder(arg = result)
        } else if (item is POSOrder) {
            result = OrdersWrapper(item as BaseOrder).getNewOrderArgumentsForPos() ?: return
            showNewOrder(arg = result)
        }
    }

    /**
     * Every new-order path ends here, leaving to showNewOrderOrDialog whether a screen or a dialog
     * appears.
     */
    private fun showNewOrder(arg: NewOrderArguments) {
        showNewOrderOrDialog(arg)
    }

    /**
     * Stop orders share the orders hint; trades and an unknown tab get the trades hint.
     */
    private fun showNotOrders() {
        binding?.let {
            val hint = when (getSelectedType()) {
                ORDERS, STOP_ORDERS -> getResString(R.string.order_find_orders)
                TRADES -> getResString(R.string.order_find_trades)
                else -> getResString(R.string.order_find_trades)
            }
            it.searchOrderET.hint = hint
        }
    }

    /**
     * An empty list makes the RecyclerView invisible, keeping its layout, and shows the empty
     * container; a non-empty list does the reverse. The empty-state icon and text follow the
     * checked tab, and an unknown tab only clears the text. The list is always submitted, even
     * when empty, so old rows are removed.
     */
    private fun showOrders(orders: ArrayList<BaseOrder>, filterSettings: OrderFilterSettings) {
        val list: List<CommonOrderItem> = generator.getOrders(orders, filterSettings)
        binding?.let {
            it.ordersRV.isInvisible = list.isEmpty()
            it.viewEmptyContainer.isGone = list.isNotEmpty()
            when (getSelectedType()) {
                ORDERS -> {
                    it.imageView2.setImageResource(R.drawable.icon_search_big)
                    it.tvEmpty.text = getResString(R.string.empty_orders)
                    it.tvOrdersHelp.isVisible = true
                }
                STOP_ORDERS -> {
                    it.imageView2.setImageResource(R.drawable.icon_orders_big)
                    it.tvEmpty.text = getResString(R.string.empty_stop_orders)
                    it.tvOrdersHelp.isVisible = false
                }
                TRADES -> {
                    it.imageView2.setImageResource(R.drawable.icon_orders_big)
                    it.tvEmpty.text = getResString(R.string.empty_trades)
                    it.tvOrdersHelp.isVisible = false
                }
                else -> it.tvEmpty.text = ""
            }
        }
        adapter.submitList(list)
    }


    /**
     * Opens the detail screen that matches the row's content type, passing its number;
     * OrderContent with isPos goes to the POS detail screen instead of the order detail screen.
     */
    override fun onClick(result: CommonOrderContent, position: Int) {
        val bundle = Bundle()
        bundle.putBoolean(FROM_INSTRUMENT, false)
        if (result is OrderContent) {
            bundle.putLong(ORDER_NUMBER, result.number)
            findNavController().navigate(
                if (result.isPos) {
                    R.id.posOrderDetailFragment
                } else {
                    R.id.orderDetailFragment
                }, bundle
            )
        } else if (result is StopOrderContent) {
            bundle.putLong(ORDER_NUMBER, result.number)
            findNavController().navigate(R.id.stopOrderDetailFragment, bundle)
        } else if (result is TradeContent) {
            bundle.putLong(ORDER_NUMBER, result.number)
            findNavController().navigate(R.id.tradeDetailFragment, bundle)
        }
    }

    /**
     * Opens the action sheet with a type code, the row number and its top-left text as title. A
     * content type not handled here still opens the sheet, with number 0, an empty title and no
     * ORDER_TYPE.
     */
    override fun onLongClick(result: CommonOrderContent, position: Int) {
        val bundle = Bundle()

        var orderNumber: Long = 0
        var title = ""
        // Order type codes: 1 order, 2 stop order, 3 trade, 4 POS order
        if (result is OrderContent) {
            bundle.putInt(ORDER_TYPE, if (result.isPos) {
                4
            } else {
                1
            })
            orderNumber = result.number
            title = result.topLeftText
        } else if (result is StopOrderContent) {
            bundle.putInt(ORDER_TYPE, 2)
            orderNumber = result.number
            title = result.topLeftText
        } else if (result is TradeContent) {
            bundle.putInt(ORDER_TYPE, 3)
            orderNumber = result.number
            title = result.topLeftText
        }
        bundle.putString(TITLE, title)
        bundle.putLong(ORDER_NUMBER, orderNumber)
        OrderActionBottomSheetDialogFragment.open(childFragmentManager, bundle)
    }

    /**
     * Bundle keys shared with the detail screens, the bottom sheets and the instrument search,
     * plus the tab indices.
     */
    companion object {
        const val IS_STOP_ORDER = "IS_STOP_ORDER"
        const val TAG = "OrdersFragment"
        const val SELECT_TAB = "selectedTab"

        const val TITLE = "TITLE"
        const val ORDER_TYPE = "ORDER_TYPE"
        const val ORDER_NUMBER = "ORDER_NUMBER"
        const val FROM_INSTRUMENT = "FROM_INSTRUMENT"
        const val VIEW_MODE = "VIEW_MODE"
        const val SEARCH_QUERY = "SEARCH_QUERY"
        const val IS_SEARCHING_POS_INSTRUMENT = "IS_SEARCHING_POS_INSTRUMENT"

        /**
         * These values equal the child positions in orderTypeSelector, since getSelectedType
         * returns indexOfChild and initTabs checks the child at the saved index.
         */
        const val ORDERS = 0
        const val STOP_ORDERS = 1
        const val TRADES = 2
    }
}
