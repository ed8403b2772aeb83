/*
 * Diff callback for period items that reuses the base comparison unchanged.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class PeriodBottomSheetDU: BaseListBottomSheetDiffUtils<PeriodContent, PeriodItem>()
