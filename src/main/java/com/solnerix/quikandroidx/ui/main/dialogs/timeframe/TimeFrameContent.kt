/*
 * Row data: the caption shown and whether it is the saved time frame.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class TimeFrameContent(
    val title: String,
    val isSelected: Boolean
) : BaseListBottomSheetContent()
