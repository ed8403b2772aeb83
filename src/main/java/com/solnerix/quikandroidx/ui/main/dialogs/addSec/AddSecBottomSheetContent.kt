/*
 * Holds one row's caption text and drawable resource id.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class AddSecBottomSheetContent(
    val name: String,
    val iconId: Int
) :
    BaseListBottomSheetContent()
