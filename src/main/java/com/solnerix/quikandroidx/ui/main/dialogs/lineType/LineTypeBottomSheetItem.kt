/*
 * List item wrapping one LineTypeBottomSheetContent and exposing it as the typed content.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class LineTypeBottomSheetItem(
    override val content: LineTypeBottomSheetContent,
) : BaseListBottomSheetItem<LineTypeBottomSheetContent>(content)
