/*
 * Binds one bookmark row. It shows the name as the caption and shows the edit icon only when the
 * item allows swiping. Taps on that icon are sent to the listener along with the item's content.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import androidx.core.view.isVisible
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterBookmarkBinding

class BookmarkViewHolder(override val binding: AdapterBookmarkBinding) :
    QBaseViewHolder<BookmarkContent, BookmarkItem>(binding) {

    override fun bind(
        item: BookmarkItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<BookmarkContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.tvCaption.text = item.content.name
        // When isAccessToSwipe is false, isVisible sets the icon to GONE, so it takes up no space
        // in the layout.
        binding.ivEdit.isVisible = item.isAccessToSwipe
        // Reports the position looked up at click time, not the one passed to this bind call.
        binding.ivEdit.setOnClickListener {
            val currentPosition = bindingAdapterPosition
            // bindingAdapterPosition is negative (NO_POSITION) while the holder is detached or its
            // item is being removed, so those clicks are dropped instead of reporting a stale
            // index.
            if (currentPosition >= 0) listener?.onClick(item.content, currentPosition)
        }
    }
}
