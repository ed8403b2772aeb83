/*
 * Contract for looking up a news item or its body by news ID, and for a suspending news query with
 * a filter.
 */
package com.solnerix.quikandroidx.di.services.newsService

import com.solnerix.kmmcore.messageentities.inmessages.news.News
import com.solnerix.kmmcore.messageentities.inmessages.news.NewsBody
import com.solnerix.kmmcore.services.IService

interface INewsService : IService {
    fun getNewsBodyByNewsID(newsId: Int): NewsBody?
    fun getNewsByNewsID(newsId: Int): News?
    suspend fun getNews(newsFilter: (News) -> Boolean): List<News>
}
