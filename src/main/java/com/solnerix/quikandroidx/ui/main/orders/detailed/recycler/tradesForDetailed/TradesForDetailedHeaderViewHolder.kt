package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.tradesForDetailed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailBottomListHeaderBinding

/**
 * Header above the trades list of the order detail; its text comes from the layout.
 */
class TradesForDetailedHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterOrderDetailBottomListHeaderBinding.inflate(inflater, parent, false).root)
