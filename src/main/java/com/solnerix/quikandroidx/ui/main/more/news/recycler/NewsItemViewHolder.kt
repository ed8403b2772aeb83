/*
 * Binds a NewsItem to its row: after the base-class binding it fills the title and time text, then
 * sets a row click that reports the content and position to the listener.
 */
package com.solnerix.quikandroidx.ui.main.more.news.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterNewsBinding

class NewsItemViewHolder(override val binding: AdapterNewsBinding) :
    QBaseViewHolder<NewsContent, NewsItem>(binding) {
    override fun bind(item: NewsItem,
                      position: Int,
                      bg: AdapterCellBackgroundGetter,
                      listener: QBaseItemListener<NewsContent>?
    ) {
        // Base binding runs first, so the text and click listener set below are applied after it.
        super.bind(item, position, bg, listener)
        binding.title.text = item.content.title
        binding.time.text = item.content.time
        with(binding.root) {
            // The click handler is replaced on every bind, so a recycled row reports the item and
            // position from its latest bind; a null listener makes the click do nothing.
            setOnClickListener { listener?.onClick(item.content,position) }
        }
    }

}
