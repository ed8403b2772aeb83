package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.recycler

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the parameter strip are the same row when they show the same parameter name; a new
 * value is handed on as payload, so only the texts are rebound.
 */
class ParamDiffUtils : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is ParamDetailsItem && newItem is ParamDetailsItem) {
            return oldItem.name == newItem.name
        }
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = newItem
}
