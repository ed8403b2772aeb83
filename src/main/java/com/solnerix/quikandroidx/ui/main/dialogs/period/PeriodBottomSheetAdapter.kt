/*
 * Adapter for the period list that builds every row from one inflated item layout.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterSelectPeriodItemBinding

class PeriodBottomSheetAdapter : BaseListBottomSheetAdapter<PeriodContent, PeriodItem, PeriodBottomSheetViewHolder>(PeriodBottomSheetDU()) {

    /**
     * Registers only view type 0, mapped to createVH.
     */
    override val viewHoldersMap = hashMapOf<Int, (ViewGroup) -> PeriodBottomSheetViewHolder>(0 to this::createVH)

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row view itself.
     */
    private fun createVH(parent: ViewGroup): PeriodBottomSheetViewHolder = PeriodBottomSheetViewHolder(
        AdapterSelectPeriodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
