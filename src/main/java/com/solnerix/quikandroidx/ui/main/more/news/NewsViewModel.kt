/*
 * Keeps the news list for the news screens and publishes it as NewsItem rows through a single-fire
 * live event. book loads the list once and then subscribes to server News publications. Each new
 * state that passes the filter captured at that moment triggers a full reload through newsService,
 * using the current newsFilter. Set newsFilter before book, or the subscription keeps the old
 * filter.
 */
package com.solnerix.quikandroidx.ui.main.more.news

import com.solnerix.kmmcore.messageentities.inmessages.news.News
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.newsService.INewsService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.main.more.news.recycler.NewsContent
import com.solnerix.quikandroidx.ui.main.more.news.recycler.NewsItem
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NewsViewModel(ccs: ICoroutineContextService,
                    eventFlow: AppEventFlow,
                    serviceFlow: ServiceFlow,
                    serverFlow: ServerFlow,
                    private val newsService: INewsService,
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    var newsId: Int = 0
    var isNewsItemFragmentOpen: Boolean = false
    val showNewsLD = SingleLiveEvent<List<NewsItem>>()
    var news: List<News> = emptyList()

    /**
     * The default filter accepts every item.
     */
    var newsFilter: (News) -> Boolean = { true }

    val scrollPosition = HashMap<String, Int>()

    override fun book() {
        super.book()
        scope.launch {
            showNews()
        }

        // The filter in effect at subscription time is used for incoming updates
        val currentFilter = newsFilter
        // The safe calls mean nothing is collected when onPublish returns null.
        serverFlow.onPublish(News::class)
            ?.onNewState()
            ?.filter { currentFilter(it) }
            ?.onEach {
                showNews()
            }?.collect(scope)
    }

    fun getNewsByNewsID(newsId: Int): News? {
        return newsService.getNewsByNewsID(newsId)
    }

    /**
     * showNews reloads the whole filtered list instead of merging single updates. postValue lets
     * it run from a background coroutine.
     */
    suspend fun showNews() {
        news = newsService.getNews(newsFilter)
        showNewsLD.postValue(news.map { NewsContent(it) }.map { NewsItem(it) })
    }
}
