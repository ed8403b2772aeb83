/*
 * Fills a bookmark list row from its item, running the base bind first.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksSec

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterBookmarkSecBinding

class BookmarksSecViewHolder(override val binding: AdapterBookmarkSecBinding) :
    QBaseViewHolder<BookmarksSecContent, BookmarksSecItem>(binding) {

    override fun bind(
        item: BookmarksSecItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<BookmarksSecContent>?
    ) {
        super.bind(item, position, bg, listener)

        // The top line carries the name and code, and the bottom line the class name, both built
        // by the view model.
        binding.tvTop.text = item.content.topValue
        binding.tvBottom.text = item.content.bottomValue

    }

}
