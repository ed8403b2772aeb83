/*
 * Supplies the recycler adapter for news rows, built on an async base adapter that uses
 * NewsDiffUtils to compare items. View type 0 maps to a factory that builds a NewsItemViewHolder
 * from AdapterNewsBinding.
 */
package com.solnerix.quikandroidx.ui.main.more.news.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterNewsBinding

class NewsAdapter : QBaseAsyncAdapter<NewsContent, NewsItem, NewsItemViewHolder>(NewsDiffUtils()) {
    override val viewHoldersMap: HashMap<Int, ((ViewGroup) -> NewsItemViewHolder)> =
        hashMapOf(0 to ::createNewsItemViewHolder)

    fun createNewsItemViewHolder(parent: ViewGroup): NewsItemViewHolder {
        return NewsItemViewHolder(
            AdapterNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
