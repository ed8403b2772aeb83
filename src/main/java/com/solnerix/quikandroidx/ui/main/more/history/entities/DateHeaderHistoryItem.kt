/*
 * List item that wraps a date header; view type 0 marks header rows.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

class DateHeaderHistoryItem(override val content: DateHeaderHistoryContent) : HistoryItem() {
    override var viewType = 0
}
