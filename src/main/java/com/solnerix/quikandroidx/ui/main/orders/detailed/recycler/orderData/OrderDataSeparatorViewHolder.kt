package com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterOrderDataSeparatorBinding

/**
 * Separator row between groups of order data; it shows nothing to bind.
 */
class OrderDataSeparatorViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterOrderDataSeparatorBinding.inflate(inflater, parent, false).root)
