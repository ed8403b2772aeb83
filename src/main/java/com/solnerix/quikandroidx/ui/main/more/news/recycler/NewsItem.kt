/*
 * Wraps a NewsContent as a recycler item and sets the base mask to 3.
 */
package com.solnerix.quikandroidx.ui.main.more.news.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class NewsItem(override val content: NewsContent) : QBaseItem<NewsContent>() {
    init {
        mask = 3
    }
}
