/*
 * Binds a group header row with its name, and with its volume and volume percent only when the
 * group shows volume and is not a futures holding.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders

import androidx.core.view.isVisible

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterPortfolioHeaderBinding
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionHeaderItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem

class PortfolioPositionHeaderViewHolder(binding: AdapterPortfolioHeaderBinding) :
    PortfolioPositionViewHolder<AdapterPortfolioHeaderBinding>(binding) {
    override fun bind(
        item: PortfolioPositionItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<PortfolioPositionContent>?
    ) {
        // An item of another type leaves the row untouched and skips super.bind.
        if (item !is PortfolioPositionHeaderItem) return
        super.bind(item, position, bg, listener)
        binding.apply {
            // Both volume views share one visibility rule, and their texts are assigned even while
            // the views are hidden.
            headerVolume.isVisible = item.content.isShowVolume && !item.content.isFutHolding
            headerPercent.isVisible = item.content.isShowVolume && !item.content.isFutHolding
            headerName.text = item.content.name
            headerVolume.text = item.content.volume
            headerPercent.text = item.content.volumePercent
        }
    }
}
