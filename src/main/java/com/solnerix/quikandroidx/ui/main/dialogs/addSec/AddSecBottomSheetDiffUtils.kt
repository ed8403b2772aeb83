/*
 * Binds the shared list diffing to this sheet's content and item types, with no rules of its own.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class AddSecBottomSheetDiffUtils : BaseListBottomSheetDiffUtils<
        AddSecBottomSheetContent,
        AddSecBottomSheetItem
        >()
