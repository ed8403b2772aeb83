/*
 * Sealed base for the portfolio row holders, binding PortfolioPositionItem values with
 * PortfolioPositionContent into the ViewBinding B exposed as binding.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem

sealed class PortfolioPositionViewHolder<B : ViewBinding>(override val binding: B) :
    QBaseViewHolder<PortfolioPositionContent, PortfolioPositionItem>(binding)
