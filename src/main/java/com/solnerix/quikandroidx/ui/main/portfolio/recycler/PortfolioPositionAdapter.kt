/*
 * Builds the portfolio positions list adapter on the shared async base adapter, wiring in the
 * portfolio diff helper and four view holder factories keyed 0 to 3. Each factory inflates its own
 * layout binding against the parent and wraps it in the matching holder.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterPortfolioDepoLimitBinding
import com.solnerix.quikandroidx.databinding.AdapterPortfolioFutLimitBinding
import com.solnerix.quikandroidx.databinding.AdapterPortfolioHeaderBinding
import com.solnerix.quikandroidx.databinding.AdapterPortfolioMoneyLimitBinding
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders.PortfolioPositionDepoLimitViewHolder
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders.PortfolioPositionFutLimitViewHolder
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders.PortfolioPositionHeaderViewHolder
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders.PortfolioPositionMoneyLimitViewHolder
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders.PortfolioPositionViewHolder

class PortfolioPositionAdapter :
    QBaseAsyncAdapter<PortfolioPositionContent, PortfolioPositionItem, PortfolioPositionViewHolder<*>>(
        PortfolioPositionsDiffUtils()
    ) {

    /**
     * Integer keys choose the factory, so a key missing from this map has no holder here. Any new
     * row kind needs both a new key and a factory.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> PortfolioPositionViewHolder<*>> =
        hashMapOf(
            0 to ::createHeaderViewHolder,
            1 to ::createDepoLimitViewHolder,
            2 to ::createMoneyLimitViewHolder,
            3 to ::createFutLimitViewHolder,
        )

    /**
     * Inflates with attachToParent set to false, so the root takes the parent's layout params
     * without being added to it. The three factories below follow the same pattern.
     */
    fun createHeaderViewHolder(parent: ViewGroup) = PortfolioPositionHeaderViewHolder(
        AdapterPortfolioHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Registered under key 1, it builds the holder for the depo limit layout.
     */
    fun createDepoLimitViewHolder(parent: ViewGroup) = PortfolioPositionDepoLimitViewHolder(
        AdapterPortfolioDepoLimitBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Registered under key 2, it builds the holder for the money limit layout.
     */
    fun createMoneyLimitViewHolder(parent: ViewGroup) = PortfolioPositionMoneyLimitViewHolder(
        AdapterPortfolioMoneyLimitBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Registered under key 3, it builds the holder for the fut limit layout.
     */
    fun createFutLimitViewHolder(parent: ViewGroup) = PortfolioPositionFutLimitViewHolder(
        AdapterPortfolioFutLimitBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

}
