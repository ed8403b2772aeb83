/*
 * Adapter for the line-type sheet rows, comparing items with LineTypeBottomSheetDiffUtils and
 * building each row from the AdapterAddSecBottomSheetBinding layout.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class LineTypeBottomSheetAdapter : BaseListBottomSheetAdapter<
        LineTypeBottomSheetContent,
        LineTypeBottomSheetItem,
        LineTypeBottomSheetViewHolder>(
    LineTypeBottomSheetDiffUtils()
) {
    /**
     * Only key 0 is registered, and it maps to createLineTypeBottomSheetViewHolder.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> LineTypeBottomSheetViewHolder> =
        hashMapOf(
            0 to ::createLineTypeBottomSheetViewHolder
        )

    fun createLineTypeBottomSheetViewHolder(parent: ViewGroup): LineTypeBottomSheetViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return LineTypeBottomSheetViewHolder(
            AdapterAddSecBottomSheetBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
