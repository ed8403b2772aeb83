package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.recycler

import androidx.recyclerview.widget.DiffUtil
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage

/**
 * A message has no id; its time and text (the data-class fields) are what identify it.
 */
class TradeSysMessagesDiffUtils : DiffUtil.ItemCallback<ServerMessage>() {

    override fun areItemsTheSame(oldItem: ServerMessage, newItem: ServerMessage): Boolean =
        oldItem.makeKey() == newItem.makeKey()

    override fun areContentsTheSame(oldItem: ServerMessage, newItem: ServerMessage): Boolean =
        oldItem == newItem
}
