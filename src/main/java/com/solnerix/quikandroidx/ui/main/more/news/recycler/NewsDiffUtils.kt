/*
 * Declares the diff callback for news items, with all comparison logic inherited from
 * QBaseDiffUtils.
 */
package com.solnerix.quikandroidx.ui.main.more.news.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class NewsDiffUtils : QBaseDiffUtils<NewsContent, NewsItem>()
