/*
 * Keeps a filtered news list and tells observers, through three event fields, when the list, a
 * news body or the main title should refresh. book() loads the list on the Calculate coroutine
 * context and subscribes to server publishes of News and NewsBody, so it must run before any
 * updates arrive. The selected item is tracked by currentNewsId rather than by position, so it
 * survives reloads that reorder the list.
 */
package com.solnerix.quikandroidx.ui.main.more.news.news_body

import com.solnerix.kmmcore.messageentities.inmessages.news.News
import com.solnerix.kmmcore.messageentities.inmessages.news.NewsBody
import com.solnerix.kmmcore.messageentities.outmessages.news.NewsBodyRequest
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.di.services.newsService.INewsService
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

class NewsItemViewModel(
    cs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
    private val newsService: INewsService
) : QBaseViewModel(cs, eventFlow, serviceFlow, serverFlow) {

    val setMainTitleLD = SingleLiveEvent<Unit>()
    val updateBodyLD = SingleLiveEvent<Unit>()
    val newsLD = SingleLiveEvent<List<News>>()

    /**
     * Stays 0 until setCurrentNewsIdForPosition picks an item.
     */
    var currentNewsId = 0

    override var serviceThread = ccs.getContext(CoroutineContextType.Calculate)

    private var newsList: List<News> = listOf()

    override fun book() {
        super.book()

        scope.launch {
            getNews()
        }

        // Every NewsBody carrying a new state triggers a body refresh, but the title refreshes
        // only when that body belongs to the selected news.
        serverFlow.onPublish<NewsBody>()?.onEach {
            val newState = it.newState ?: return@onEach

            updateBodyLD.postValue(Unit)

            if (newState.newsID == currentNewsId) {
                setMainTitleLD.postValue(Unit)
            }
        }?.collect(scope)

        // Any News update that passes newsFilter reloads the whole list, not just the changed
        // item.
        serverFlow.onPublish<News>()?.onNewState()
            ?.filter { newsFilter(it) }
            ?.onEach {
                getNews()
            }
            ?.collect(scope)
    }

    /**
     * Returns -1 when the selected id is not in the current list.
     */
    fun getCurrentPos() = newsList.indexOfFirst { it.newsID == currentNewsId }

    /**
     * newsFilter is read when this runs, so assigning a new filter takes effect only on the next
     * reload.
     */
    suspend fun getNews() = withContext(serviceThread) {
        newsList = newsService.getNews(newsFilter)
        newsLD.postValue(newsList)
        setMainTitleLD.postValue(Unit)
    }

    fun getNewsByNewsID(newsId: Int): News? {
        return newsService.getNewsByNewsID(newsId)
    }

    /**
     * Returns an empty string until the body is available; the server's reply arrives as a
     * NewsBody publish, which book() turns into a body refresh.
     */
    fun loadNewsBody(newsId: Int): String {
        val news = getNewsByNewsID(newsId)
        var newsBodyData = news?.let {
            return@let newsService.getNewsBodyByNewsID(it.newsID)
        }
        // Body not cached yet: request it from the server
        if (newsBodyData == null) {
            sendOff(NewsBodyRequest(newsId))
        }

        return newsBodyData?.body ?: ""
    }

    fun setCurrentNewsIdForPosition(position: Int) {
        // An out-of-range position, such as -1 or newsList.size, leaves the previous selection
        // unchanged.
        if (position < 0 || position >= newsList.size) return

        currentNewsId = newsList[position].newsID
    }

    /**
     * Accepts every item by default.
     */
    var newsFilter: (News) -> Boolean = { true }
}
