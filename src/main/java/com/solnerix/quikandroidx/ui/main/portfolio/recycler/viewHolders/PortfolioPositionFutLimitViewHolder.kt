/*
 * Binds a futures-limit row with security name, quantity, price and a change value coloured by the
 * item's changeColor resource. When the listener is a PortfolioPositionsListener, taps go to
 * onFutLimitClick with the item's limitKey.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterPortfolioFutLimitBinding
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionsListener
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionFutItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.utils.ui.getResColor

class PortfolioPositionFutLimitViewHolder(binding: AdapterPortfolioFutLimitBinding) :
    PortfolioPositionViewHolder<AdapterPortfolioFutLimitBinding>(binding) {
    override fun bind(
        item: PortfolioPositionItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<PortfolioPositionContent>?
    ) {
        // An item of another type leaves the row as it was, and super.bind is skipped too.
        if (item !is PortfolioPositionFutItem) return
        super.bind(item, position, bg, listener)
        binding.apply {
            secName.text = item.content.secName
            qty.text = item.content.qty
            priceValue.text = item.content.priceValue
            changeValue.setTextColor(item.content.changeColor.getResColor())
            changeValue.text = item.content.changeValue
            (listener as? PortfolioPositionsListener)?.let {
                binding.root.setOnClickListener { _ ->
                    it.onFutLimitClick(item.limitKey)
                }
            }
        }
    }
}
