/*
 * Shows the details of one order, picked by the "ORDER_NUMBER" argument, together with the trades
 * of that order, in a single list. The view model supplies the order; its updateDataLD and
 * showTradesLD streams re-render the order rows and the trade rows, which a ConcatAdapter stacks
 * with the order first. A floating menu offers four actions on the order: new order, replace
 * (cancel then open a new-order form), cancel, and price-alert toggle. Replace and cancel ask for
 * confirmation first when askConfEnable is set. The arguments "FROM_INSTRUMENT" and "MOVE_FROM",
 * read in onCreate, decide where back navigation goes.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.generalOrder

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
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.outmessages.orders.OrderKiller
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentOrderDetailBinding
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
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.tradesForDetailed.TradesForDetailedAdapter
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.tradesForDetailed.TradesForDetailedDiffUtils
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.tradesForDetailed.TradesForDetailedViewHolder
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.OrderHelper
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.QuikUtils.OrderUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailFragment : BaseFragmentWithAppBar<OrderDetailViewModel, FragmentOrderDetailBinding>(),
		TradesForDetailedViewHolder.TradesForDetailedListener, View.OnClickListener,
		OrderDataHeaderViewHolder.OrderDataHeaderListener {

	/**
	 * requireArguments throws if the fragment has no arguments; a missing "ORDER_NUMBER" key
	 * yields 0.
	 */
	override val viewModel: OrderDetailViewModel by viewModel { parametersOf(requireArguments().getLong("ORDER_NUMBER")) }

	/**
	 * Holds the order header and detail rows; set in initAdapter and fed by showOrder.
	 */
	private var orderDateAdapter: OrderDataAdapter? = null
	private var tradesAdapter: TradesForDetailedAdapter? = null
	/**
	 * Both animations are loaded in initFab, which onViewCreated runs before any listener that
	 * starts them is attached.
	 */
	private lateinit var fabOpenAnimation: Animation
	private lateinit var fabCloseAnimation: Animation
	/**
	 * True while the action menu is open; fabExpandCollapse flips it, and the order actions reset
	 * it.
	 */
	private var mIsExpanded = false
	private var concatAdapter: ConcatAdapter? = null
	private var fromInstrument = false
	/**
	 * -1 means no "MOVE_FROM" argument was given, so back just pops the back stack.
	 */
	private var backTo: Int = -1

	/**
	 * Used as the main button's action when the order is no longer active, so a tap opens a new
	 * order at once.
	 */
	private val fabNewOrder = View.OnClickListener {
		viewModel.order?.let { order ->
			showNewOrder(order)
		}
	}

	private val fabExpandCollapse = View.OnClickListener {
		if (mIsExpanded) {
			collapseFab()
		} else {
			expandFab()
		}
		// The flag flips after the call, so the branch above reads the state from before the tap.
		mIsExpanded = !mIsExpanded
	}

	/**
	 * Does nothing once the binding is gone, so it is harmless after the view is destroyed.
	 */
	private val fabVisibility = { visible: Boolean ->
		binding?.includeFab?.let { fabBinding ->
			if (visible) fabBinding.fab1.show() else fabBinding.fab1.hide()
			if (visible) fabBinding.fab2.show() else fabBinding.fab2.hide()
			if (visible) fabBinding.fab3.show() else fabBinding.fab3.hide()
			if (visible) fabBinding.fab4.show() else fabBinding.fab4.hide()
		}
	}

	override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
		binding = FragmentOrderDetailBinding.inflate(inflater, container, false)
	}

	override fun onBackPressed() {
		// "FROM_INSTRUMENT" wins over "MOVE_FROM": with both set, back always goes to the market
		// graph.
		if (fromInstrument) {
			changeNavigationGraph(R.id.market_graph, true)
		} else {
			if (backTo == -1) {
				findNavController().popBackStack()
			} else {
				changeNavigationGraph(backTo, true)
			}
		}
	}

	override fun onClick(v: View) {
		val order = viewModel.order
		// A tap is ignored while the view model has no order.
		order?.let {
			when (v.id) {
				R.id.fab1 -> {
					// On tablets the expanded flag is kept; on other devices it is reset, though
					// the buttons stay shown until collapseFab runs.
					if (!isTablet()) {
						mIsExpanded = false
					}
					showNewOrder(order)
				}

				R.id.fab2 -> {
					if (!isTablet()) {
						mIsExpanded = false
					}
					if (!viewModel.askConfEnable) {
						replaceOrderPosClick(order)
					} else {
						val ctx = requireContext()
						val dialogBuilder = QAlertDialogBuilder(ctx)
						dialogBuilder
								.setTitle(UIExtension.getResString(R.string.order_detail_replace_confirm_dialog_title))
								.setBody(R.string.order_detail_replace_confirm_dialog_message)
								.setNegativeButton(UIExtension.getResString(R.string.cancel))
								.setPositiveButton(UIExtension.getResString(R.string.proceed)) {
									replaceOrderPosClick(order)
								}
								.build()
								.show()
					}
				}

				R.id.fab3 -> {
					val ctx = requireContext()
					if (!viewModel.askConfEnable) {
						// Sends the cancel request keyed by the order number as text and its class
						// code, with no confirmation.
						OrderKiller(order.number.toString(), order.ccode).sendOff()
						mIsExpanded = false
					} else {
						val dialogBuilder = QAlertDialogBuilder(ctx)
						dialogBuilder
								.setTitle(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_title))
								.setBody(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_message))
								.setNegativeButton(UIExtension.getResString(R.string.cancel))
								.setPositiveButton(UIExtension.getResString(R.string.proceed)) {
									// Here the flag resets only when the user proceeds; cancelling
									// the dialog keeps the menu state.
									OrderKiller(order.number.toString(), order.ccode).sendOff()
									mIsExpanded = false
								}
								.build()
								.show()
					}
				}

				R.id.fab4 -> {
					// Toggles alerts: creates one when none is active, otherwise removes them.
					// Creating needs an attached activity.
					if (!OrderHelper.hasActiveNotification(order))
						activity?.let { OrderHelper.newAlert(it, order, childFragmentManager) }
					else
						OrderHelper.killAlerts(order)
					mIsExpanded = false
				}

				else -> {}
			}
		}
	}

	fun replaceOrderPosClick(order: Order) {
		// Arguments are built before the cancel is sent, so if none can be built the order is left
		// untouched.
		val args = OrdersWrapper(order).getNewOrderArguments(true) ?: return
		(requireContext() as? MainListener)?.disableTranMessage()
		OrderKiller(order.number.toString(), order.ccode).sendOff()
		goToNewOrder(args)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// containsKey keeps the field defaults (false and -1) when a key is absent.
		arguments?.let {
			if (it.containsKey("FROM_INSTRUMENT"))
				fromInstrument = it.getBoolean("FROM_INSTRUMENT")
			if (it.containsKey("MOVE_FROM")) backTo = it.getInt("MOVE_FROM")
		}
	}

	override fun onHeaderClick(ccode: String, scode: String) {
		// No navigation happens when no security model is known for the code pair.
		val secModel = QuikUtils.getSecModel(ccode, scode) ?: return
		val args = Bundle()
		args.putString("CS_CODE", secModel.cSCode)
		args.putBoolean("RESET_TAB_INSTRUMENT", true)
		args.putInt("MOVE_TO", R.id.instrumentFragment)
		// Passes orders_graph under "MOVE_FROM", the same key this fragment reads for its own back
		// target.
		args.putInt("MOVE_FROM", R.id.orders_graph)
		changeNavigationGraph(R.id.market_graph, args)
	}

	override fun onTradeClick(trade: Trade) {
		val args = Bundle()
		args.putBoolean("FROM_INSTRUMENT", false)
		// The trade number goes under "ORDER_NUMBER", the key this fragment also reads for its own
		// order.
		args.putLong("ORDER_NUMBER", trade.number)
		findNavController().navigate(R.id.tradeDetailFragment, args)
	}

	fun showNewOrder(order: Order) {
		val args = OrdersWrapper(order).getNewOrderArguments(false) ?: return
		goToNewOrder(args)
	}

	/**
	 * Runs on every updateDataLD emission, so a fresh order always arrives with the menu closed.
	 */
	fun updateData() {
		collapseFab()
		mIsExpanded = false
		showOrder()
	}

	fun initAdapter() {
		val trades = TradesForDetailedAdapter(
			layoutInflater, TradesForDetailedDiffUtils()
		)
			.also { it.setListener(this) }
		tradesAdapter = trades

		val orderData = OrderDataAdapter(layoutInflater, OrdersDataDiffUtils()).also { it.setOrderDataHeaderListener(this) }
		orderDateAdapter = orderData
		// Order rows come first and trade rows after them, in one scrolling list.
		concatAdapter = ConcatAdapter(orderData, trades)
		binding?.rvOrderDetailed?.apply {
			layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
			setHasFixedSize(true)
			adapter = concatAdapter
			// With no item animator, resubmitted lists are drawn without change animations.
			itemAnimator = null
		}
	}

	fun initFab() {
		fabCloseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_close)
		fabOpenAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_open)
		// Starts with all four actions hidden and only the main button shown; its click listener
		// is set later by the order state.
		binding?.includeFab?.let { fabBinding ->
			fabBinding.fab1.setOnClickListener(this)
			fabBinding.fab2.setOnClickListener(this)
			fabBinding.fab3.setOnClickListener(this)
			fabBinding.fab4.setOnClickListener(this)
			fabBinding.fabclose.setImageResource(R.drawable.ic_reorder_white)
			fabVisibility(false)
			fabBinding.fabclose.visibility = View.VISIBLE
			fabBinding.fabclose.show()
		}
		mIsExpanded = false
	}

	fun initToolbar() {
		(appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.text = getString(R.string.order_header)
	}

	fun expandFab() {
		binding?.includeFab?.apply {
			fabclose.setImageResource(R.drawable.icon_close_rounded)
			// Actions are shown only for an active order; with no order, visibility is left as is
			// while the animations still start.
			viewModel.order?.let { fabVisibility(OrderUtils.isActive(it)) }
			fab1.startAnimation(fabOpenAnimation)
			fab2.startAnimation(fabOpenAnimation)
			fab3.startAnimation(fabOpenAnimation)
			fab4.startAnimation(fabOpenAnimation)
		}
	}

	fun collapseFab() {
		binding?.includeFab?.apply {
			fabclose.setImageResource(R.drawable.ic_reorder_white)
			fab1.clearAnimation()
			fab2.clearAnimation()
			fab3.clearAnimation()
			fab4.clearAnimation()
			fabVisibility(false)
		}
	}

	fun goToNewOrder(args: NewOrderArguments) {
		viewModel.onTradeAccess()
		// Dropping earlier observers keeps repeated taps from stacking several observers that
		// would each open the form.
		viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
		// The form opens only when onTradeAccessLD emits after the access check requested above.
		viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
			showNewOrderOrDialog(args)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initToolbar()
		// Adapters and buttons must exist before showOrder, which submits rows and sets button
		// icons.
		initAdapter()
		initFab()

		showOrder()
		binding?.let { bnd ->
			viewModel.order?.let {
				if (!OrderUtils.isActive(it)) {
					bnd.includeFab.fabclose.setImageResource(R.drawable.two_fingers_icon)
					bnd.includeFab.fabclose.setOnClickListener(fabNewOrder)
				} else {
					bnd.includeFab.fabclose.setOnClickListener(fabExpandCollapse)
				}

			}
		}
		viewModel.updateDataLD.observe(viewLifecycleOwner) {
			updateData()
		}

		viewModel.showTradesLD.observe(viewLifecycleOwner) {
			showTrades(it)
		}
	}

	/**
	 * Returns without touching the list when the order or its security model is missing, so the
	 * old rows stay.
	 */
	fun showOrder() {
		val order = viewModel.order ?: return
		val sec = QuikUtils.getSecModel(order.ccode, order.scode) ?: return
		val list = mutableListOf<Any>()
		list.add(OrderDataHeader(QuikUtils.getSec(order.ccode, order.scode), sec.classModel.tradeClass.cname, order.ccode, order.scode))
		// An Int 0 follows the header and each data row. With a type other than 2 this gives 1
		// header, 11 rows and 12 zeros, 24 entries; type 2 adds two rows and two zeros, 28.
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_number),
						order.number.toString()
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_date),
						order.qdate.simpleDateString() + " " + order.qtime.quikTimeString()
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_oper),
						UIExtension.getResString(if (order.sell == 1) R.string.sell else R.string.buy),
						if (order.sell == 1) ContextCompat.getColor(requireContext(), R.color.main_red) else ContextCompat.getColor(
								requireContext(),
								R.color.main_green
						)
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_trade_detail_firm),
						order.firm
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_trade_detail_account),
						order.account
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_ucode),
						viewModel.getDisplayName(order.ucode, order.firm)
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_price),
						QuikUtils.getPrice(order.ccode, order.scode, order.price)
				)
			)
		// Securities of type 2 get two extra rows, yield and accrued interest, both scaled and
		// formatted to 2.
		if (sec.sec.type == 2) {
			list.add(0)
			list.add(
					OrderData(
							UIExtension.getResString(R.string.instr_yield_header),
							order.yield.applyScale(2).format(2)
					)
				)
			list.add(0)
			list.add(
					OrderData(
							UIExtension.getResString(R.string.nkd),
							order.accr.applyScale(2).format(2)
					)
				)
		}
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_count),
						QuikUtils.getQty(order.ccode, order.scode, order.qty)
				)
			)
		list.add(0)
		val ceScale =
			QuikUtils.getValueScale(order.settleCurrency.ifEmpty { order.settleCurrency })
		// Volume uses the settlement currency's scale, while the balance below uses the security's
		// quantity scale.
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_size),
						order.volume.applyScale(ceScale).format(ceScale)
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_ost),
						order.balance.applyScale(sec.sec.qtyScale).format(sec.sec.qtyScale)
				)
			)
		list.add(0)
		list.add(
				OrderData(
						UIExtension.getResString(R.string.header_order_detail_status),
						OrderUtils.getOrderStatus(order)
				)
			)
		list.add(0)
		// A new ArrayList is passed on each call, so the adapter never receives the list built
		// here.
		orderDateAdapter?.submitList(ArrayList<Any?>(list))
		// The bell icon turns red while an alert is active for the order, white otherwise.
		if (OrderHelper.hasActiveNotification(order))
			binding?.includeFab?.fab4?.setImageResource(R.drawable.ic_notifications_red_24px)
		else
			binding?.includeFab?.fab4?.setImageResource(R.drawable.ic_notifications_white)
		// An active order keeps the expand/collapse menu; any other order switches the main button
		// to a direct new-order tap.
		if (OrderUtils.isActive(order))
			binding?.includeFab?.fabclose?.setOnClickListener(fabExpandCollapse)
		else {
			binding?.includeFab?.fabclose?.setImageResource(R.drawable.two_fingers_icon)
			binding?.includeFab?.fabclose?.setOnClickListener(fabNewOrder)

		}
	}

	fun showTrades(trades: ArrayList<Trade>) {
		val list = mutableListOf<Any>()
		// The leading 0 is added only when there are trades, so an empty list leaves no extra row.
		if (trades.isNotEmpty())
			list.add(0)
		// newest trades first
		list.addAll(trades.sortedWith(compareBy(Trade::qdate, Trade::qtime)).reversed())
		tradesAdapter?.submitList(list.toMutableList())
	}
}
