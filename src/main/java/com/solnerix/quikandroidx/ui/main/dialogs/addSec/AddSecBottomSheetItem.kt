/*
 * Wraps one row's content in the base list item and narrows content to the concrete type.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class AddSecBottomSheetItem(
    override val content: AddSecBottomSheetContent
) : BaseListBottomSheetItem<AddSecBottomSheetContent>(content) {
}
