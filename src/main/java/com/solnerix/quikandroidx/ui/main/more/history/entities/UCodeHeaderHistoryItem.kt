/*
 * Wraps ucode header content as a history item whose view type picks the ucode header holder in
 * HistoryAdapter.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

import com.solnerix.quikandroidx.ui.main.more.history.recycler.adapter.HistoryAdapter

class UCodeHeaderHistoryItem(override val content: UCodeHeaderHistoryContent):
	HistoryItem() {
	override val viewType: Int = HistoryAdapter.UCODE_HEADER_ITEM
}
