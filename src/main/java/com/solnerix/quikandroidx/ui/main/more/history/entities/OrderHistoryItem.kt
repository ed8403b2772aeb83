/*
 * List row for a trade, using view type 2.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

class OrderHistoryItem(override val content: OrderHistoryContent) : HistoryItem() {
    override val viewType = 2
}
