/*
 * Builds the four chart setting rows and reads and writes their flags in the config manager's
 * graphSettingsOld. Each flag property reads the config on every access and saves the whole config
 * on every write, so createList reflects stored values and the fragment can rebuild the list right
 * after a toggle. The row order in createList defines the positions the fragment maps back to
 * flags.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.UIExtension

class ChartOrderTypeBottomSheetViewModel(val configManagerService: IConfigManagerService) :
    BaseListDialogViewModel<ChartOrderTypeBottomSheetItem>() {

    /**
     * Calls showData only after the base setup has run.
     */
    override fun book() {
        super.book()
        showData()
    }

    /**
     * Row order is fixed as orders, stop orders, depo limit, trades; the fragment's positions 0 to
     * 3 depend on it.
     */
    override fun createList(): ArrayList<ChartOrderTypeBottomSheetItem> {
        val list = ArrayList<ChartOrderTypeBottomSheetItem>()

        list.add(createShowOrderItem())
        list.add(createShowStopOrderItem())
        list.add(createShowDepoLimitItem())
        list.add(createShowTradeItem())

        return list
    }

    fun createShowDepoLimitItem(): ChartOrderTypeBottomSheetItem {
        // The depo limit row is labelled with the positions string.
        val content = ChartOrderTypeBottomSheetContent(UIExtension.getResString(R.string.positions), showDepoLimit)
        return ChartOrderTypeBottomSheetItem(content)
    }

    fun createShowOrderItem(): ChartOrderTypeBottomSheetItem {
        val content = ChartOrderTypeBottomSheetContent(UIExtension.getResString(R.string.filter_show_order), showOrder)
        return ChartOrderTypeBottomSheetItem(content)
    }

    fun createShowStopOrderItem(): ChartOrderTypeBottomSheetItem {
        val content = ChartOrderTypeBottomSheetContent(UIExtension.getResString(R.string.filter_show_stop_order), showStopOrder)
        return ChartOrderTypeBottomSheetItem(content)
    }

    fun createShowTradeItem(): ChartOrderTypeBottomSheetItem {
        val content = ChartOrderTypeBottomSheetContent(UIExtension.getResString(R.string.order_trades), showTrade)
        val item = ChartOrderTypeBottomSheetItem(content)
        // The trade row is last, so its divider is turned off.
        item.showDivider = false
        return item
    }

    // выставлять или нет трейды на графике
    var showTrade: Boolean
        get() = configManagerService.graphSettingsOld.showTrade
        set(value) {
            // Each write saves the whole config at once, so a toggle is stored before the fragment
            // rebuilds the list.
            configManagerService.graphSettingsOld.showTrade = value
            configManagerService.save()
        }

    // выставлять или нет ордера на графике
    var showOrder: Boolean
        get() = configManagerService.graphSettingsOld.showOrder
        set(value) {
            configManagerService.graphSettingsOld.showOrder = value
            configManagerService.save()
        }

    // выставлять или нет стоп ордера на графике
    var showStopOrder: Boolean
        get() = configManagerService.graphSettingsOld.showStopOrder
        set(value) {
            configManagerService.graphSettingsOld.showStopOrder = value
            configManagerService.save()
        }

    // выставлять или нет линий пределов без средств на графике
    var showDepoLimit: Boolean
        get() = configManagerService.graphSettingsOld.showDepoLimit
        set(value) {
            configManagerService.graphSettingsOld.showDepoLimit = value
            configManagerService.save()
        }
}
