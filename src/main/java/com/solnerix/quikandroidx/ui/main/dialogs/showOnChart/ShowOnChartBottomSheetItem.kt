/*
 * Wraps one content entry as a list item, overriding content so it keeps the concrete type.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.showOnChart

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class ShowOnChartBottomSheetItem(
    override val content: ShowOnChartBottomSheetContent
) : BaseListBottomSheetItem<ShowOnChartBottomSheetContent>(content = content)
