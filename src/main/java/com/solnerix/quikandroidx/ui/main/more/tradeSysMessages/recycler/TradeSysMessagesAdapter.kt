/*
 * Shows trade system messages as a list, with the given DiffUtil callback driving the async base
 * adapter. Each row is a TradeSysMessagesViewHolder, and each bind passes it the ServerMessage
 * plus the listener that setListener last stored, so taps reach the screen.
 */
package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.qui.base.recycler.BaseAsyncAdapter

class TradeSysMessagesAdapter(inflater: LayoutInflater, itemCallback: DiffUtil.ItemCallback<ServerMessage>) :
    BaseAsyncAdapter<ServerMessage, TradeSysMessagesViewHolder>(inflater, itemCallback) {

    /**
     * Null until setListener runs, so rows bound before that get no click handler until they are
     * bound again.
     */
    private var listener: TradeSysMessagesViewHolder.TradeSysMessagesClickListener? = null

    fun setListener(listener: TradeSysMessagesViewHolder.TradeSysMessagesClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeSysMessagesViewHolder {
        return TradeSysMessagesViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: TradeSysMessagesViewHolder, position: Int) {
        (getItem(position) as ServerMessage).let { item ->
            holder.bind(item, listener)
        }
    }

    /**
     * A non-empty payload still rebinds the whole item, so there is no partial update; an empty
     * list is left to the superclass.
     */
    override fun onBindViewHolder(holder: TradeSysMessagesViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (getItem(position) as ServerMessage).let { item ->
                holder.bind(item, listener)
            }

        }
    }

}
