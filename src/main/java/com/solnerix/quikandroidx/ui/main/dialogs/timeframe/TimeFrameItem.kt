/*
 * Wraps a TimeFrameContent so it can be shown as a bottom-sheet list item.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

data class TimeFrameItem(
	override val content: TimeFrameContent
	) : BaseListBottomSheetItem<TimeFrameContent>(content)
