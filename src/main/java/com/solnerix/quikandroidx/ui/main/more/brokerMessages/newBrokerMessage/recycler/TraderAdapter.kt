/*
 * Builds trader rows through one view-type factory that inflates the row layout into a
 * TraderItemVH, with TraderDiffUtils comparing list items.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterTraderLayoutBinding

class TraderAdapter : QBaseAsyncAdapter<TraderContent, TraderItem, TraderItemVH>(TraderDiffUtils()) {
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> TraderItemVH> = hashMapOf(0 to this::createItemVH)

    fun createItemVH(parent: ViewGroup): TraderItemVH {
        // attachToRoot is false, so the recycler attaches the row itself.
        val binding = AdapterTraderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TraderItemVH(binding)
    }
}
