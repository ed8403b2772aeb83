/*
 * Adapter for the time-frame sheet that inflates each row's binding and wraps it in a
 * TimeFrameBottomSheetViewHolder.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterSelectTimeframeItemBinding

class TimeFrameBottomSheetAdapter : BaseListBottomSheetAdapter<TimeFrameContent, TimeFrameItem, TimeFrameBottomSheetViewHolder>(TimeFrameBottomSheetDU()){
    /**
     * The single entry maps key 0 to createVH; no other key has a factory here.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> TimeFrameBottomSheetViewHolder> = hashMapOf(
        0 to ::createVH
    )

    fun createVH(parent: ViewGroup): TimeFrameBottomSheetViewHolder {
        val binding = AdapterSelectTimeframeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeFrameBottomSheetViewHolder(binding)
    }
}
