/*
 * Compares broker list entries between submissions. Strings match by value, BrokerMessageItems
 * match by their message, and any other pair matches by runtime class alone.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.recycler

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.quikandroidx.ui.main.more.brokerMessages.entities.BrokerMessageItem

class BrokerMessagesDiffUtils : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is String && newItem is String) {
            return oldItem == newItem
        }
        if (oldItem is BrokerMessageItem && newItem is BrokerMessageItem) {
            // Two items whose messages are both null count as the same item.
            return oldItem.message == newItem.message
        }
        // Two other objects of one class count as the same item, whatever their fields.
        return oldItem::class.java == newItem::class.java
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is String && newItem is String) {
            return oldItem == newItem
        }
        if (oldItem is BrokerMessageItem && newItem is BrokerMessageItem) {
            // A null message on either side makes the contents always count as changed.
            val oldMessage = oldItem.message ?: return false
            val newMessage = newItem.message ?: return false
            // Only these five fields count, so other differences in the message leave the row
            // unchanged.
            return (oldMessage.uid == newMessage.uid) &&
                    (oldMessage.text == newMessage.text) &&
                    (oldMessage.datetime == newMessage.datetime) &&
                    (oldMessage.fromName == newMessage.fromName) &&
                    (oldMessage.fromUID == newMessage.fromUID)
        }
        return oldItem::class.java == newItem::class.java
    }

    /**
     * The whole new item is the change payload.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return newItem
    }


}
