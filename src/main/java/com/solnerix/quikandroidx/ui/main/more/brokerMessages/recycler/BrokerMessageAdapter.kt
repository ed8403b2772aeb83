/*
 * Shows broker messages from a diffed list, binding each BrokerMessageViewHolder to its
 * BrokerMessageItem and one shared listener. The listener is stored here and handed to a holder
 * only when that holder is bound.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.entities.BrokerMessageItem
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.recycler.viewHolders.BrokerMessageViewHolder

class BrokerMessageAdapter(
    inflater: LayoutInflater,
    itemCallback: DiffUtil.ItemCallback<Any>
) : BaseAsyncAdapter<Any, BaseViewHolder>(inflater, itemCallback) {

    private var brokerMessageListener: BrokerMessageViewHolder.BrokerMessageListener? = null

    /**
     * Rows bound before this call keep the listener they were given at that time.
     */
    fun setBrokerMessageListener(listener: BrokerMessageViewHolder.BrokerMessageListener) {
        brokerMessageListener = listener
    }

    /**
     * Every item must be a BrokerMessageItem, and every holder must be the type created below, or
     * the casts throw.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as BrokerMessageViewHolder).bind(getItem(position) as BrokerMessageItem, brokerMessageListener)
    }

    /**
     * viewType is ignored, so all rows use one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BrokerMessageViewHolder(inflater, parent)
    }

}
