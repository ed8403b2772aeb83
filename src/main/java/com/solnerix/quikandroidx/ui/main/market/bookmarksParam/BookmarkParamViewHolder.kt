/*
 * Binds one bookmarked parameter row into its cell by writing the content's top and bottom strings
 * into the cell's two text views.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterBookmarkSecBinding

class BookmarkParamViewHolder(override val binding: AdapterBookmarkSecBinding) :
    QBaseViewHolder<BookmarkParamContent, BookmarkParamItem>(binding) {

    override fun bind(
        item: BookmarkParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<BookmarkParamContent>?
    ) {
        // The base bind gets the position, background getter and listener; this override adds only
        // the two texts.
        super.bind(item, position, bg, listener)
        with(binding) {
            tvTop.text = item.content.topValue
            tvBottom.text = item.content.bottomValue
        }
    }
}
