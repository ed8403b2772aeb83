/*
 * Row payload holding the caption and whether it is the current period.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class PeriodContent(val title: String, val isSelected: Boolean) : BaseListBottomSheetContent()
