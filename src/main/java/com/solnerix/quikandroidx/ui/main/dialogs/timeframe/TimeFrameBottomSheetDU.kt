/*
 * Diff callback for the time-frame list, with all behaviour from the base class.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class TimeFrameBottomSheetDU : BaseListBottomSheetDiffUtils<TimeFrameContent, TimeFrameItem>()
