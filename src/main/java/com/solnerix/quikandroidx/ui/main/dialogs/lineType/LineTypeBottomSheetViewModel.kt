/*
 * Builds the four fixed rows of the line-type sheet: trend, horizontal and vertical lines, then a
 * clear action. Labels come from string resources through UIExtension. Only the clear row depends
 * on state, the isAnyLines flag, which the fragment sets from its arguments before asking for
 * data.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

class LineTypeBottomSheetViewModel : BaseListDialogViewModel<LineTypeBottomSheetItem>() {

    /**
     * Read only by createClearItem, at the moment it runs; changing the flag later affects the row
     * only when that item is created again.
     */
    var isAnyLines = false

    /**
     * The order fixes the row positions reported on click: 0 trend, 1 horizontal, 2 vertical, 3
     * clear.
     */
    override fun createList(): ArrayList<LineTypeBottomSheetItem> {
        return arrayListOf(
            createTradeLineItem(),
            createHorizontalLineItem(),
            createVerticalLineItem(),
            createClearItem()
        )
    }

    fun createTradeLineItem(): LineTypeBottomSheetItem {
        return LineTypeBottomSheetItem(
            LineTypeBottomSheetContent(
                UIExtension.getResString(R.string.trend_lines_type_trend_line),
                iconId = R.drawable.icon_chart_line_type_trend
            )
        )
    }

    fun createHorizontalLineItem(): LineTypeBottomSheetItem {
        return LineTypeBottomSheetItem(
            LineTypeBottomSheetContent(
                UIExtension.getResString(R.string.trend_lines_type_horizontal_line),
                iconId = R.drawable.icon_chart_line_type_horizontal
            )
        )
    }

    fun createVerticalLineItem(): LineTypeBottomSheetItem {
        return LineTypeBottomSheetItem(
            LineTypeBottomSheetContent(
                UIExtension.getResString(R.string.trend_lines_type_vertical_line),
                iconId = R.drawable.icon_chart_line_type_vertical
            )
        )
    }

    /**
     * With isAnyLines true the row gets the red trash icon and main_red text; with false it gets
     * the plain icon and chart_disabled_text.
     */
    fun createClearItem(): LineTypeBottomSheetItem {
        return LineTypeBottomSheetItem(
            LineTypeBottomSheetContent(
                UIExtension.getResString(R.string.trend_lines_clear_graph),
                iconId = if (isAnyLines) R.drawable.icon_trash_v2_red else R.drawable.icon_trash_v2
            ).apply {
                if (isAnyLines) textColor = R.color.main_red else textColor = R.color.chart_disabled_text
            }
        ).apply {
            // No divider is drawn under this row, the last in the list.
            showDivider = false
        }
    }

    override fun book() {
        super.book()
        showData()
    }
}
