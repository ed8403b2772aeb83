/*
 * Row data: the label text, an icon drawable id and a colour resource id for the label, which the
 * view model may reassign after construction.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent
import com.solnerix.quikandroidx.R

data class LineTypeBottomSheetContent(
    val name: String,
    val iconId: Int,
    var textColor: Int = R.color.switch_text_color
) : BaseListBottomSheetContent()
