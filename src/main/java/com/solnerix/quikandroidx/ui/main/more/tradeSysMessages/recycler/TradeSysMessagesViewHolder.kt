/*
 * Inflates one list row for a system message and fills it with the message text and its formatted
 * time. The nested interface is how a tap on the row reaches the listener held by the adapter.
 */
package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterTradeSysMessageBinding
import com.solnerix.qutils.getTimeFormatted

class TradeSysMessagesViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterTradeSysMessageBinding.inflate(inflater, parent, false).root) {

    private val binding = AdapterTradeSysMessageBinding.bind(rootView)

    fun bind(entity: ServerMessage, listener: TradeSysMessagesClickListener?) {
        with(binding) {
            tradeSysText.text = entity.text
            tradeSysTime.text = entity.datetime.getTimeFormatted()
        }

        // A null listener leaves any click handler already on the view as it was.
        listener?.let {
            rootView.setOnClickListener {
                // The lambda captures this bind's entity, so a tap reports the item last bound to
                // the row.
                listener.onSysMessageClick(entity)
            }
        }
    }

    interface TradeSysMessagesClickListener {
        fun onSysMessageClick(entity: ServerMessage)
    }


}
