/*
 * Shows the full details of one stop order and the orders linked to it, and offers menu actions to
 * copy, replace or kill the stop order or to toggle an alert on it. The view model is created with
 * the ORDER_NUMBER argument and publishes the stop order and its linked orders through two
 * LiveData streams. showStopOrder and showOrders turn these into row lists for two list adapters,
 * which are joined in one RecyclerView. The floating buttons read viewModel.currentStopOrder when
 * clicked. New-order screens open only after the view model's trade access check has answered.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.stopOrderDetailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.StopOrderKiller
import com.solnerix.kmmcore.utils.getTakeProfitPrice
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentStoporderDetailBinding
import com.solnerix.quikandroidx.databinding.IncludeFabBinding
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderData
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataAdapter
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataHeader
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataHeaderViewHolder
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrdersDataDiffUtils
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed.OrderForDetailedViewHolder
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed.OrdersForDetailedAdapter
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed.OrdersForDetailedDiffUtils
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.OrderHelper
import com.solnerix.quikandroidx.utils.QuikUtils.getPrice
import com.solnerix.quikandroidx.utils.QuikUtils.getQty
import com.solnerix.quikandroidx.utils.QuikUtils.getSec
import com.solnerix.quikandroidx.utils.QuikUtils.getSecModel
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.StopOrderTypes
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.getStopOrderResult
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.getStopOrderStatus
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.getStopOrderType
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.getStopOrderTypeName
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.isActive
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.isBuy
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves as the click listener for the four action buttons, for rows of linked orders and for the
 * instrument header row. The back-navigation target comes from the fragment arguments.
 */
class StopOrderDetailFragment : BaseFragmentWithAppBar<StopOrderDetailViewModel, FragmentStoporderDetailBinding>(),
    OrderForDetailedViewHolder.OrderForDetailedListener, View.OnClickListener,
    OrderDataHeaderViewHolder.OrderDataHeaderListener {

    /**
     * Read from the FROM_INSTRUMENT argument in onCreate. When true, back navigation switches to
     * the market graph.
     */
    var fromInstrument: Boolean = false
    /**
     * Navigation graph id from the MOVE_FROM argument. -1 means none was passed, and back then
     * pops the stack.
     */
    var backTo: Int = -1

    /**
     * Holds the linked orders. It is placed second in concatAdapter, below the detail rows.
     */
    var ordersForDetailedAdapter: OrdersForDetailedAdapter? = null
    /**
     * Holds the header row and the detail rows built by showStopOrder. It is placed first in
     * concatAdapter.
     */
    var orderDateAdapter: OrderDataAdapter? = null
    var concatAdapter: ConcatAdapter? = null

    /**
     * Created lazily with the ORDER_NUMBER argument, so requireArguments() throws if the fragment
     * was opened without arguments.
     */
    override val viewModel: StopOrderDetailViewModel by viewModel {
        parametersOf(
            requireArguments().getLong("ORDER_NUMBER")
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentStoporderDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Back has three outcomes. A screen opened from an instrument returns to the market graph.
     * With no MOVE_FROM id the back stack is popped. Otherwise it switches to the graph that was
     * stored.
     */
    override fun onBackPressed() {
        if (fromInstrument) {
            changeNavigationGraph(R.id.market_graph)
        } else {
            if (backTo == -1) findNavController().popBackStack()
            else changeNavigationGraph(backTo, true)
        }
    }

    /**
     * Keeps the defaults (false and -1) for any key that is missing from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            if (requireArguments().containsKey("FROM_INSTRUMENT")) {
                fromInstrument = requireArguments().getBoolean("FROM_INSTRUMENT")
            }
            if (requireArguments().containsKey("MOVE_FROM")) {
                backTo = requireArguments().getInt("MOVE_FROM")
            }
        }
    }

    /**
     * The toolbar, buttons and adapters are set up before the LiveData observers are attached. A
     * value that is delivered at once can then find the adapters and loaded animations ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initFab()
        initAdapter()

        viewModel.showStopOrderLD.observe(viewLifecycleOwner) { order ->
            showStopOrder(order)
        }
        viewModel.showOrdersLD.observe(viewLifecycleOwner) {
            showOrders(it)
        }

    }

    /**
     * Sets the title only when the custom toolbar view is a TextView. Otherwise the title is left
     * unchanged.
     */
    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.let {
            it.text = UIExtension.getResString(R.string.stop_order_header)
        }
    }

    // Kills the stop order and opens a prefilled new order in its place
    fun replaceOrderPosClick(stopOrder: StopOrder) {
        // If no arguments can be built for the new order, the method returns before anything is
        // sent. The stop order then stays alive.
        val args =
            OrdersWrapper(stopOrder).getNewOrderArgumentsForStop(true) ?: return

        (requireContext() as? MainListener)?.disableTranMessage()

        sendOff(StopOrderKiller(stopOrder.number, stopOrder.ccode))

        // The flag is reset, but the buttons are not collapsed here.
        mIsExpanded = false

        goToNewOrder(args)
    }

    //кнопка создания ордера на основе стоп заявки
    fun showNewStopOrder(order: StopOrder) {
        OrdersWrapper(order).getNewOrderArgumentsForStop(false)?.let {
            goToNewOrder(it)
        }
    }

    fun goToNewOrder(newOrderArguments: NewOrderArguments) {
        // The new order form or dialog opens only after onTradeAccessLD emits in response to the
        // access check below.
        viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        // The flag guards against a value that onTradeAccessLD already holds. LiveData delivers
        // that value as soon as observe is called, while awaiting is still false, so it is
        // ignored. Only the first emission after onTradeAccess() opens the form, and the flag then
        // closes the gate again. The emitted value itself is not checked here.
        var awaiting = false
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) { onTradeAccess ->
            if (!awaiting) return@observe
            awaiting = false
            showNewOrderOrDialog(newOrderArguments)
        }
        awaiting = true
        viewModel.onTradeAccess()
    }

    /**
     * Must run before expandFab, which uses the two lateinit animations. The four action buttons
     * start hidden and only the toggle button is shown.
     */
    fun initFab() {
        fabCloseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_close)
        fabOpenAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_open)

        binding?.includeFab?.let { includeFabBinding ->

            includeFabBinding.fabclose.setImageResource(R.drawable.ic_reorder_white)

            includeFabBinding.fab1.setOnClickListener(this)
            includeFabBinding.fab2.setOnClickListener(this)
            includeFabBinding.fab3.setOnClickListener(this)
            includeFabBinding.fab4.setOnClickListener(this)

            fabVisibility(false)

            includeFabBinding.fabclose.visibility = View.VISIBLE
            includeFabBinding.fabclose.show()
            mIsExpanded = false
        }
    }

    /**
     * Tells fabExpandCollapse whether the next tap should collapse the menu (true) or expand it
     * (false).
     */
    var mIsExpanded = false

    lateinit var fabOpenAnimation: Animation
    lateinit var fabCloseAnimation: Animation

    /**
     * The action buttons become visible only if the current stop order is active. If
     * currentStopOrder is null, their visibility stays as it was and only the open animation runs.
     */
    fun expandFab() {
        binding?.includeFab?.let { includeFabBinding ->
            includeFabBinding.fabclose.setImageResource(R.drawable.icon_close_rounded)

            viewModel.currentStopOrder?.let { order ->
                fabVisibility(isActive(order))
            }

            includeFabBinding.fab1.startAnimation(fabOpenAnimation)
            includeFabBinding.fab2.startAnimation(fabOpenAnimation)
            includeFabBinding.fab3.startAnimation(fabOpenAnimation)
            includeFabBinding.fab4.startAnimation(fabOpenAnimation)
        }
    }

    /**
     * Clears the animations before hiding the action buttons, so the open animation does not keep
     * running on hidden views.
     */
    fun collapseFab() {
        binding?.includeFab?.let { includeFabBinding ->
            includeFabBinding.fabclose.setImageResource(R.drawable.ic_reorder_white)
            includeFabBinding.fab1.clearAnimation()
            includeFabBinding.fab2.clearAnimation()
            includeFabBinding.fab3.clearAnimation()
            includeFabBinding.fab4.clearAnimation()
            fabVisibility(false)
        }

    }

    /**
     * Used as the toggle button's listener when the stop order is inactive. It then opens a new
     * order copied from the stop order instead of showing the menu.
     */
    var fabNewOrder = View.OnClickListener {
        viewModel.currentStopOrder?.let { showNewStopOrder(it) }
    }

    /**
     * Used as the toggle button's listener for an active stop order. It flips mIsExpanded after
     * acting on its old value.
     */
    var fabExpandCollapse = View.OnClickListener {
        if (mIsExpanded) collapseFab()
        else expandFab()
        mIsExpanded = !mIsExpanded
    }

    /**
     * Shows all four action buttons when given true and hides them when given false. It returns
     * the fab binding, or null when the view is gone, in which case it does nothing.
     */
    val fabVisibility: (Boolean) -> IncludeFabBinding? = { isActive ->
        binding?.includeFab?.also {
            arrayListOf(it.fab1, it.fab2, it.fab3, it.fab4).forEach { fab ->
                if (isActive) fab.show()
                else fab.hide()
            }
        }
    }

    /**
     * Every action needs viewModel.currentStopOrder. While it is null, clicks are ignored.
     */
    override fun onClick(v: View) {
        viewModel.currentStopOrder?.let { order ->
            when (v.id) {
                R.id.fab1 -> {
                    mIsExpanded = false
                    showNewStopOrder(order)
                }
                R.id.fab2 -> {
                    // When confirmation is enabled in the view model, the replace happens only
                    // after the dialog's proceed button is pressed. Cancel sends nothing.
                    if (!viewModel.getAskConfEnable()) {
                        replaceOrderPosClick(order)
                    } else {
                        QAlertDialogBuilder(requireContext())
                            .setTitle(UIExtension.getResString(R.string.stop_order_detail_replace_confirm_dialog_title))
                            .setBody(UIExtension.getResString(R.string.stop_order_detail_replace_confirm_dialog_message))
                            .setNegativeButton(UIExtension.getResString(R.string.cancel))
                            .setPositiveButton(UIExtension.getResString(R.string.proceed)) {
                                replaceOrderPosClick(order)
                            }.build().show()
                    }
                }
                // Kills the stop order without opening a new one. The menu is collapsed and the
                // flag is reset.
                R.id.fab3 -> {
                    // The context is taken once here, and that same reference builds the dialog.
                    val context = requireContext()
                    if (!viewModel.getAskConfEnable()) {
                        sendOff(
                            StopOrderKiller(
                                order.number,
                                order.ccode
                            )
                        )
                        collapseFab()
                        mIsExpanded = false
                    } else {
                        QAlertDialogBuilder(context)
                            .setTitle(UIExtension.getResString(R.string.stop_order_detail_kill_confirm_dialog_title))
                            .setBody(UIExtension.getResString(R.string.stop_order_detail_kill_confirm_dialog_message))
                            .setNegativeButton(UIExtension.getResString(R.string.cancel))
                            .setPositiveButton(UIExtension.getResString(R.string.proceed)) {
                                sendOff(
                                    StopOrderKiller(
                                        order.number,
                                        order.ccode
                                    )
                                )
                                collapseFab()
                                mIsExpanded = false
                            }.build().show()
                    }
                }

                R.id.fab4 -> {
                    // Toggles the alert. With no active notification for the order, one is created
                    // through a dialog. Otherwise the existing alerts are removed.
                    if (!OrderHelper.hasActiveNotification(order))
                        OrderHelper.newAlert(requireContext(), order, childFragmentManager)
                    else OrderHelper.killAlerts(order)
                    mIsExpanded = false
                }
            }
        }
    }

    /**
     * Listeners are attached before the adapters are joined. Because of the adapter order, the
     * detail rows always come before the linked orders in the list.
     */
    fun initAdapter() {
        ordersForDetailedAdapter = OrdersForDetailedAdapter(
            layoutInflater,
            OrdersForDetailedDiffUtils()
        ).apply {
            setListener(this@StopOrderDetailFragment)
        }
        orderDateAdapter = OrderDataAdapter(layoutInflater, OrdersDataDiffUtils()).apply {
            setOrderDataHeaderListener(this@StopOrderDetailFragment)
        }

        concatAdapter = ConcatAdapter(orderDateAdapter, ordersForDetailedAdapter)

        binding?.let {

            it.rvStopOrderDetail.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // Fixed size tells the RecyclerView that adapter updates do not change its own
            // dimensions.
            it.rvStopOrderDetail.setHasFixedSize(true)

            it.rvStopOrderDetail.adapter = concatAdapter
        }

    }

    /**
     * With no linked orders, an empty list is sent, which clears any earlier rows. Otherwise a
     * leading 0 item comes before the orders. For example, two orders produce [0, order1, order2].
     */
    fun showOrders(orders: ArrayList<Order>) {
        val dataList = ArrayList<Any>()
        if (orders.isNotEmpty()) {
            dataList.add(0)
            dataList.addAll(orders)
        }
        ordersForDetailedAdapter?.submitList(dataList)
    }

    /**
     * If the instrument model cannot be found, the method returns before anything is submitted.
     * The detail list and button setup then stay as they were. Each row is followed by a 0 item,
     * so the list alternates between an entry and 0.
     */
    fun showStopOrder(stopOrder: StopOrder) {
        val secModel = getSecModel(stopOrder.ccode, stopOrder.scode) ?: return
        val dataList = ArrayList<Any>()
        dataList.add(
            OrderDataHeader(
                getSec(
                    stopOrder.ccode,
                    stopOrder.scode
                ), secModel.classModel.tradeClass.cname,
                stopOrder.ccode, stopOrder.scode
            )
        )
        dataList.add(0)
        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_order_detail_number), stopOrder.number.toString()
            )
        )
        dataList.add(0)
        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_time),
                "${stopOrder.qdate.simpleDateString()} ${stopOrder.qtime.quikTimeString()}"
            )
        )
        dataList.add(0)
        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_type),
                getStopOrderTypeName(stopOrder)
            )
        )
        dataList.add(0)
        // The stop-order type decides three things: the extra other-instrument row, which
        // condition prices are shown and under which labels, and whether offset and spread rows
        // appear.
        val stopOrderType = getStopOrderType(stopOrder.stopOrderType)
        if (stopOrderType == StopOrderTypes.StopPriceForAnotherInstrument) {
            dataList.add(
                OrderData(
                    UIExtension.getResString(R.string.other_sec),
                    getSec(stopOrder.coCCode, stopOrder.coSCode)
                )
            )
            dataList.add(0)
        }
        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_oper),
                if (isBuy(stopOrder))
                    UIExtension.getResString(R.string.buy)
                else
                    UIExtension.getResString(R.string.sell),
                if (!isBuy(stopOrder)) ContextCompat.getColor(
                    requireContext(),
                    R.color.main_red
                ) else ContextCompat.getColor(requireContext(), R.color.main_green)
            )
        )
        dataList.add(0)

        dataList.add(
            OrderData(UIExtension.getResString(R.string.header_trade_detail_firm), stopOrder.firm)
        )
        dataList.add(0)
        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_account), stopOrder.account
            )
        )

        dataList.add(0)
        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_order_detail_ucode),
                viewModel.getDisplayName(stopOrder.ucode, stopOrder.firm)
            )
        )

        dataList.add(0)

        var externalPrice = ""
        // For the three take-profit types, conditionPrice2 is shown under the limit-price label
        // and condPrice under the stop_order_type_6 label. A price of zero omits its row.
        // externalPrice keeps the last of the two values that was formatted.
        if (stopOrderType == StopOrderTypes.TakeProfitAndStopLimit ||
            stopOrderType == StopOrderTypes.TakeProfitAndStopLimitAtOrder ||
            stopOrderType == StopOrderTypes.TakeProfit
        ) {
            if (stopOrder.conditionPrice2 != 0L) {
                externalPrice = getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.conditionPrice2)
                dataList.add(
                    OrderData(
                        UIExtension.getResString(R.string.header_stop_order_detail_limit_price),
                        externalPrice
                    )
                )
                dataList.add(0)
            }
            if (stopOrder.condPrice != 0L) {
                externalPrice = getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.condPrice)

                dataList.add(
                    OrderData(
                        UIExtension.getResString(R.string.stop_order_type_6),
                        externalPrice
                    )
                )
                dataList.add(0)

            }
        } else {
            // For every other type, only condPrice is shown. It is formatted with the other
            // instrument's codes when the condition refers to another instrument, and with the
            // order's own codes otherwise.
            if (stopOrder.condPrice != 0L) {
                if (stopOrderType == StopOrderTypes.StopPriceForAnotherInstrument)
                    externalPrice = getPrice(stopOrder.coCCode, stopOrder.coSCode, stopOrder.condPrice)
                else
                    externalPrice = getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.condPrice)
                dataList.add(
                    OrderData(
                        UIExtension.getResString(R.string.header_stop_order_detail_limit_price),
                        externalPrice
                    )
                )
                dataList.add(0)
            }
        }

        // Execution price is shown only when a condition price was shown
        if (externalPrice.isNotEmpty()) {
            dataList.add(
                OrderData(
                    UIExtension.getResString(R.string.header_stop_order_detail_execution_price),
                    getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.price)
                )
            )
            dataList.add(0)
        }

        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_count),
                getQty(stopOrder.ccode, stopOrder.scode, stopOrder.qty)
            )
        )
        dataList.add(0)

        // An expiry of 0 shows the placeholder text instead of a date.
        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_action),
                if (stopOrder.expiry != 0) "${stopOrder.expiry.simpleDateString()}" else UIExtension.getResString(
                    R.string.stop_order_expiry_empty
                )
            )
        )
        dataList.add(0)

        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_status),
                getStopOrderStatus(stopOrder)
            )
        )
        dataList.add(0)

        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.header_stop_order_detail_result),
                getStopOrderResult(stopOrder)
            )
        )
        dataList.add(0)

        // Offset and spread rows apply only to the four take-profit types. All other types add
        // nothing here.
        when (stopOrderType) {
            StopOrderTypes.TakeProfit,
            StopOrderTypes.TakeProfitAtOrderExecution,
            StopOrderTypes.TakeProfitAndStopLimit,
            StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {

                // The offset row depends on the take-profit price of viewModel.currentStopOrder,
                // not of the stopOrder parameter. If currentStopOrder is null, no offset row is
                // added.
                viewModel.currentStopOrder?.let { order ->
                    if (order.getTakeProfitPrice() != 0L) {
                        dataList.add(
                            OrderData(
                                UIExtension.getResString(R.string.new_order_offset),
                                getPrice(secModel, stopOrder.offset)
                            )
                        )
                        dataList.add(0)
                    }
                }

                // The spread row appears only for a positive spread. Zero and negative values are
                // skipped.
                if (stopOrder.spread > 0L) {
                    dataList.add(
                        OrderData(
                            UIExtension.getResString(R.string.fragment_new_order_nominal_sprade),
                            getPrice(secModel, stopOrder.spread)
                        )
                    )
                    dataList.add(0)
                }
            }
            else -> {
            }
        }

        // A number is shown only when exactly one of the two fields is nonzero. For example,
        // stopNumber 0 with coOrderNum 4512 shows "4512", and stopNumber 88 with coOrderNum 0
        // shows "88". When both are zero or both are nonzero, the row is still added, but with
        // empty text.
        val orderNumberStr =
            if (stopOrder.stopNumber == 0L && stopOrder.coOrderNum != 0L) stopOrder.coOrderNum.toString()
            else if (stopOrder.coOrderNum == 0L && stopOrder.stopNumber != 0L) stopOrder.stopNumber.toString()
            else ""

        dataList.add(
            OrderData(
                UIExtension.getResString(R.string.trade_number_stop_order),
                orderNumberStr
            )
        )
        dataList.add(0)

        // A new list object is submitted on each update. The adapter then receives a list that is
        // separate from the local one built here.
        orderDateAdapter?.submitList(ArrayList<Any?>(dataList))

        // The alert button's icon shows whether a notification is active, and the toggle button's
        // role follows the order state. While the order is active, the toggle expands the menu.
        // Once it becomes inactive, the toggle changes to the new-order icon and action. Because
        // this runs on every emission, a change in state also changes the button.
        binding?.let {
            if (OrderHelper.hasActiveNotification(stopOrder)) {
                binding?.includeFab?.fab4?.setImageResource(R.drawable.ic_notifications_red_24px)
            } else {
                binding?.includeFab?.fab4?.setImageResource(R.drawable.ic_notifications_white)
            }

            binding?.includeFab?.let { includeFab ->
                if (isActive(stopOrder)) {
                    includeFab.fabclose.setOnClickListener(fabExpandCollapse)
                } else {
                    includeFab.fabclose.setImageResource(R.drawable.two_fingers_icon)
                    includeFab.fabclose.setOnClickListener(fabNewOrder)
                }
            }
        }
    }

    /**
     * Opens the detail screen of a linked order. Because FROM_INSTRUMENT is false, back on that
     * screen does not jump to the market graph.
     */
    override fun onOrderClick(order: Order) {
        val args = Bundle().apply {
            putBoolean("FROM_INSTRUMENT", false)
            putLong("ORDER_NUMBER", order.number)
        }

        findNavController().navigate(R.id.orderDetailFragment, args)

    }

    /**
     * Unknown instrument codes are ignored. Otherwise the market graph opens on the instrument
     * screen with the tab reset. MOVE_FROM is set to the orders graph as the target for going
     * back.
     */
    override fun onHeaderClick(ccode: String, scode: String) {
        val sec = getSecModel(ccode, scode) ?: return

        val args = Bundle().apply {
            putString("CS_CODE", sec.cSCode)
            putBoolean("RESET_TAB_INSTRUMENT", true)
            putInt("MOVE_TO", R.id.instrumentFragment)
            putInt("MOVE_FROM", R.id.orders_graph)
        }

        changeNavigationGraph(R.id.market_graph, args)
    }

}
