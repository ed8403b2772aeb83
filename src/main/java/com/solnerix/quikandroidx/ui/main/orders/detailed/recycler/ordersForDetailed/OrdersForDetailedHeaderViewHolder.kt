package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.ordersForDetailed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterTradeDetailBottomListHeaderBinding

/**
 * Header above the orders list of the trade detail; its text comes from the layout.
 */
class OrdersForDetailedHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterTradeDetailBottomListHeaderBinding.inflate(inflater, parent, false).root)
