/*
 * Reuses the base list diff callback unchanged, typed to this dialog's content and item classes.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.showOnChart

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class ShowOnChartBottomSheetDiffUtils : BaseListBottomSheetDiffUtils<ShowOnChartBottomSheetContent,
        ShowOnChartBottomSheetItem>()
