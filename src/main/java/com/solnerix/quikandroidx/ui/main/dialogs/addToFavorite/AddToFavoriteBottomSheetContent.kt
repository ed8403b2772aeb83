/*
 * Holds one bookmark row's state: its name, whether it is checked, and whether it can be toggled.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class AddToFavoriteBottomSheetContent(
    val name: String,
    var isChecked: Boolean,
    var isEnabled: Boolean): BaseListBottomSheetContent()
