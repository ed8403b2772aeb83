/*
 * Shows parameter name/value rows in a RecyclerView, with BaseAsyncAdapter holding the items and
 * comparing them through the given DiffUtil callback. Each row inflates item_param, and both bind
 * paths write the item's name and value through the view holder.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.quikandroidx.R

class ParamDetailsAdapter(inflater: LayoutInflater, itemCallback: DiffUtil.ItemCallback<Any>)
    : BaseAsyncAdapter<Any, ParamDetailsViewHolder>(inflater, itemCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParamDetailsViewHolder =
        ParamDetailsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_param, parent, false))

    override fun onBindViewHolder(holder: ParamDetailsViewHolder, position: Int) {
        // Items are typed Any, so this cast requires every element to be a ParamDetailsItem.
        val item = getItem(position) as ParamDetailsItem
        holder.setText(item.name, item.value)
    }

    override fun onBindViewHolder(
        holder: ParamDetailsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, which is handed to the superclass; any payload
        // instead rewrites both texts from the current item.
        if (payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else {
            val item = getItem(position) as ParamDetailsItem
            holder.setText(item.name, item.value)
        }
    }

}
