/*
 * Holds one filter row's label and its mutable checked state for the list.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class IdeasFilterBottomSheetContent(
    val name: String,
    var isChecked: Boolean
) : BaseListBottomSheetContent()
