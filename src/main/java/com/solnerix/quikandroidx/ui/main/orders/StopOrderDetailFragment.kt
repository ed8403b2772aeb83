/*
 * Shows a stop order's details and routes its four floating action buttons to actions: new stop
 * order, replace, cancel, and toggling price alerts. Each click stores the button position, asks
 * the view model for trade access, and re-subscribes to the access LiveData so that one observer
 * runs the stored action. Replace sends a kill message for the current stop order and then opens a
 * new-order form built from it. Replace and cancel show a confirmation dialog only when
 * askConfEnable is set. The view model is created for the ORDER_NUMBER fragment argument.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.StopOrderKiller
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.orders.detailgenerators.StopOrderDetailsGenerator
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.OrderHelper
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StopOrderDetailFragment :
	CommonOrdersDetailFragment<StopOrder, Order, StopOrderDetailsGenerator, MiliStopOrderDetailViewModel>() {
	/**
	 * A null order counts as inactive.
	 */
	override fun checkOrderForActive(): Boolean =
		viewModel.order?.let { QuikUtils.StopOrderUtils.isActive(it) } == true

	override fun goToLinked(number: Long) {
		// Opens the generic order detail screen for the linked order number, marked as not opened
		// from an instrument screen.
		val pars = Bundle().apply {
			putBoolean(
				"FROM_INSTRUMENT",
				false
			)
			putLong("ORDER_NUMBER", number)
		}
		findNavController().navigate(R.id.orderDetailFragment, pars)
	}

	override val title by lazy { UIExtension.getResString(R.string.stop_order_header) }
	override val generator = StopOrderDetailsGenerator

	// FAB position whose action runs once trade access is granted
	private var lastFabClick = 0

	override fun initFab4Icon() {
		// Without a loaded order the icon is left unchanged.
		val order = viewModel.order ?: return

		binding?.includeFab?.fab4?.setImageResource(
			if (OrderHelper.hasActiveNotification(order)) {
				R.drawable.icon_fab_cancel_notification
			} else {
				R.drawable.icon_fab_notifications
			}
		)
	}

	override fun onFabClick(position: Int) {
		val order = viewModel.order ?: return
		lastFabClick = position
		// Dropping earlier observers first keeps repeated clicks from stacking observers that
		// would each run an action.
		viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
		viewModel.onTradeAccess()
		viewModel.onTradeAccessLD.observe(viewLifecycleOwner) { access ->
			when (lastFabClick) {
				1 -> showNewStopOrder(order)
				2 -> {
					// With confirmation off, the replace runs at once; otherwise it runs only
					// after the user taps proceed.
					if(!viewModel.askConfEnable){
						replaceStopOrder(order)
						return@observe
					}

					QAlertDialogBuilder(requireContext())
						.setTitle(UIExtension.getResString(R.string.stop_order_detail_replace_confirm_dialog_title))
						.setBody(UIExtension.getResString(R.string.stop_order_detail_replace_confirm_dialog_message))
						.setNegativeButton(UIExtension.getResString(R.string.cancel))
						.setPositiveButton(UIExtension.getResString(R.string.proceed)) {
							replaceStopOrder(order)
						}
						.build()
						.show()
				}
				3 -> {
					requireContext()
					// The FAB menu is toggled before the cancel is sent or confirmed.
					fabsVisibile = !fabsVisibile
					resolveFABsVisibility()

					if(!viewModel.askConfEnable){
						// The kill message identifies the stop order by its number and ccode.
						sendOff(StopOrderKiller(order.number, order.ccode))
						return@observe
					}
					QAlertDialogBuilder(requireContext())
						.setTitle(UIExtension.getResString(R.string.stop_order_detail_kill_confirm_dialog_title))
						.setBody(UIExtension.getResString(R.string.stop_order_detail_kill_confirm_dialog_message))
						.setNegativeButton(UIExtension.getResString(R.string.cancel))
						.setPositiveButton(UIExtension.getResString(R.string.proceed)) {
							sendOff(StopOrderKiller(order.number, order.ccode))
						}
						.build()
						.show()
				}
				4 -> {
					fabsVisibile = !fabsVisibile
					resolveFABsVisibility()

					// Creates an alert when none is active; otherwise kills the existing ones.
					if (!OrderHelper.hasActiveNotification(order)) {
						OrderHelper.newAlert(requireContext(), order, childFragmentManager)
					} else {
						OrderHelper.killAlerts(order)
					}
				}
			}
		}
	}

	fun replaceStopOrder(stopOrder: StopOrder) {
		// A null result stops the replace before any kill message is sent.
		val arguments =
			OrdersWrapper(stopOrder).getNewOrderArgumentsForStop(true) ?: return
		(requireContext() as? MainListener)?.disableTranMessage()
		// The kill is sent before the new-order form opens, and that form is prefilled from the
		// old order.
		sendOff(StopOrderKiller(stopOrder.number, stopOrder.ccode))
		showNewOrderOrDialog(arguments)
	}

	fun showNewStopOrder(order: StopOrder) {
		// The false flag separates a fresh copy from the replace path, which passes true.
		val arguments =
			OrdersWrapper(order).getNewOrderArgumentsForStop(false) ?: return
		showNewOrderOrDialog(arguments)
	}

	private val viewModelLazy = viewModel<MiliStopOrderDetailViewModel> {
		// requireArguments throws if the fragment was opened without arguments.
		val orderNumber = requireArguments().getLong("ORDER_NUMBER")
		parametersOf(orderNumber)
	}
	override val viewModel: MiliStopOrderDetailViewModel
		get() = viewModelLazy.value
}
