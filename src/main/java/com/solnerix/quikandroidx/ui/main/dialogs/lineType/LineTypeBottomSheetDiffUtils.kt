/*
 * Diff callback for line-type rows; all comparison logic comes from the base class.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class LineTypeBottomSheetDiffUtils : BaseListBottomSheetDiffUtils<
        LineTypeBottomSheetContent,
        LineTypeBottomSheetItem>()
