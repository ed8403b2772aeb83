/*
 * Builds a fixed list of four show-on-chart options, each starting unchecked and labelled from a
 * string resource. book calls the base implementation first and then showData.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.showOnChart

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension
import java.util.ArrayList

class ShowOnChartBottomSheetViewModel : BaseListDialogViewModel<ShowOnChartBottomSheetItem>() {

    override fun book() {
        super.book()
        showData()
    }

    override fun createList(): ArrayList<ShowOnChartBottomSheetItem> {
        // Items come back in this fixed order, and each call creates new items, so no earlier
        // checked state is carried over.
        return arrayListOf(
            createActiveOrdersItem(),
            createActiveStopOrdersItem(),
            createPositionsItem(),
            createTradesItem()
        )
    }

    /**
     * The label string is read from resources each time the factory runs.
     */
    fun createActiveOrdersItem() = ShowOnChartBottomSheetItem(
        content = ShowOnChartBottomSheetContent(
            name = UIExtension.getResString(R.string.filter_show_order),
            isSelected = false
        )
    )

    fun createActiveStopOrdersItem() = ShowOnChartBottomSheetItem(
        content = ShowOnChartBottomSheetContent(
            name = UIExtension.getResString(R.string.filter_show_stop_order),
            isSelected = false
        )
    )

    fun createPositionsItem() = ShowOnChartBottomSheetItem(
        content = ShowOnChartBottomSheetContent(
            name = UIExtension.getResString(R.string.positions),
            isSelected = false
        )
    )

    fun createTradesItem() = ShowOnChartBottomSheetItem(
        content = ShowOnChartBottomSheetContent(
            name = UIExtension.getResString(R.string.order_trades),
            isSelected = false
        )
    ).apply {
        // Only the last item, trades, turns off its divider.
        this.showDivider = false
    }
}
