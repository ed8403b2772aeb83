/*
 * List item wrapper that passes its PeriodContent to the base item type.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

data class PeriodItem(override val content: PeriodContent) :
    BaseListBottomSheetItem<PeriodContent>(content)
