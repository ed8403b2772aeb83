/*
 * Binds a money-limit row showing security name, class and value. Taps go to onMoneyLimitClick
 * with the item's limitKey when the listener is a PortfolioPositionsListener.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterPortfolioMoneyLimitBinding
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionsListener
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionMoneyItem

class PortfolioPositionMoneyLimitViewHolder(binding: AdapterPortfolioMoneyLimitBinding) :
    PortfolioPositionViewHolder<AdapterPortfolioMoneyLimitBinding>(binding) {
    override fun bind(
        item: PortfolioPositionItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<PortfolioPositionContent>?
    ) {
        // An item of another type leaves the row untouched, and the shared setup in super.bind is
        // skipped.
        if (item !is PortfolioPositionMoneyItem) return
        super.bind(item, position, bg, listener)
        binding.apply {
            secName.text = item.content.secName
            secClass.text = item.content.secClass
            secValue.text = item.content.secValue
            (listener as? PortfolioPositionsListener)?.let {
                binding.root.setOnClickListener { _ ->
                    it.onMoneyLimitClick(item.limitKey)
                }
            }
        }
    }
}
