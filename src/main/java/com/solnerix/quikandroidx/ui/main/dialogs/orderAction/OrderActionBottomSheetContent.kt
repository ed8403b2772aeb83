/*
 * One action row's caption and drawable id; as a data class it compares equal by both fields.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import androidx.annotation.DrawableRes
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class OrderActionBottomSheetContent(val name: String, @DrawableRes val iconId: Int) : BaseListBottomSheetContent()
