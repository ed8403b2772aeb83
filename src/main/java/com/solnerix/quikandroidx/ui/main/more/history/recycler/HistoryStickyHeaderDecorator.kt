/*
 * Sets up the shared sticky header decoration for the history list so that only date header items
 * count as headers. Ucode headers and operation rows are never pinned. The header binding, and the
 * binder that fills it from a String, go straight to StickyHeaderDecorator.
 */
package com.solnerix.quikandroidx.ui.main.more.history.recycler

import com.solnerix.qui.base.recycler.decoration.StickyHeaderDecorator
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.quikandroidx.databinding.AdapterHistoryDateHeaderBinding
import com.solnerix.quikandroidx.ui.main.more.history.entities.DateHeaderHistoryItem

class HistoryStickyHeaderDecorator(headerBinding: AdapterHistoryDateHeaderBinding,
                         binder: (AdapterHistoryDateHeaderBinding, String) -> Unit) :
    StickyHeaderDecorator<AdapterHistoryDateHeaderBinding>(headerBinding, binder)
{
    override fun isHeaderItem(item: QBaseItem<*>): Boolean = item is DateHeaderHistoryItem
}
