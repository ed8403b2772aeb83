/*
 * Opens the new-order screen from a fragment, either by navigation or as a dialog, after packing
 * NewOrderArguments into a Bundle. makeBundle is the shared first step for every path, and it also
 * stores param and posParam on the orders service, so those two values travel outside the bundle.
 * showNewOrderOrDialog picks the dialog on tablets and navigation otherwise.
 */
package com.solnerix.quikandroidx.ui.extensions

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.BaseFragment
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.main.orders.newOrder.NewOrderDialogFragment
import org.koin.core.context.GlobalContext

fun makeBundle(arguments: NewOrderArguments): Bundle {
    return Bundle().apply {
        putBoolean("FROM_INSTRUMENT", arguments.fromInstrument)
        putInt("BUY_OR_SELL", arguments.buyOrSell)
        putString("CS_CODE", arguments.csCode)
        putBoolean("IS_REPLACE_ORDER", arguments.replaceOrder)
        putBoolean("IS_SHOW_TOOLBAR", arguments.showToolBar)
        putBoolean("IS_OFFERING_SEC", arguments.offeringSec)
        putInt("TAB_INDEX_STATE", arguments.tabIndexState)
        // Resolved from Koin's global context, so Koin must be started before any call; each call
        // overwrites both stored values.
        val ordersService: IOrdersService = GlobalContext.get().get()
        ordersService.lastNewOrdersParam = arguments.param
        ordersService.lastNewOrdersPosParam = arguments.posParam
    }
}

fun <VIEW_MODEL : QBaseViewModel, VIEW_BINDING : ViewBinding> BaseFragment<VIEW_MODEL, VIEW_BINDING>.showNewOrder(
    arguments: NewOrderArguments,
    changeGraph: Boolean = false
) {
    val bundle = makeBundle(arguments)
    if (!changeGraph) {
        // offeringSec selects baseNewPosOrderFragment; otherwise baseNewOrderFragment is used.
        val actionId = if (!arguments.offeringSec) {
            R.id.baseNewOrderFragment
        } else {
            R.id.baseNewPosOrderFragment
        }

        findNavController().navigate(actionId, bundle)
    } else {
        // The move extras go only into the graph-change bundle; the plain navigation path never
        // sets them.
        bundle.putInt("MOVE_FROM", arguments.moveFrom)
        bundle.putInt("MOVE_TO", arguments.moveTo)
        changeNavigationGraph(R.id.orders_graph, bundle)
    }
}

fun <VIEW_MODEL : QBaseViewModel, VIEW_BINDING : ViewBinding> BaseFragment<VIEW_MODEL, VIEW_BINDING>.showNewOrderDialog(
    arguments: NewOrderArguments
) {
    // These writes change the caller's arguments object too, and they run before makeBundle so the
    // bundle carries false for both keys.
    arguments.fromInstrument = false
    arguments.showToolBar = false
    val bundle = makeBundle(arguments)
    NewOrderDialogFragment.open(this.childFragmentManager, bundle)
}

fun <VIEW_MODEL : QBaseViewModel, VIEW_BINDING : ViewBinding> BaseFragment<VIEW_MODEL, VIEW_BINDING>.showNewOrderOrDialog(
    arguments: NewOrderArguments,
    changeGraph: Boolean = false
) {
    // A null context falls back to false and so takes the navigation path; on tablets changeGraph
    // is ignored.
    val isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false
    if (isTablet)
        showNewOrderDialog(arguments)
    else
        showNewOrder(arguments, changeGraph)
}
