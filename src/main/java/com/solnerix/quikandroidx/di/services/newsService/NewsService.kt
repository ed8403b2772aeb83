/*
 * Serves news from the storage service. getNews reads the stored items on the Calculate context,
 * orders them newest first, applies the caller's filter and caches the matches by ID for
 * getNewsByNewsID. News bodies come straight from the news-body storage. onAppDataReadyEvent sends
 * a News.Start message through sendOff.
 */
package com.solnerix.quikandroidx.di.services.newsService

import com.solnerix.kmmcore.messageentities.inmessages.news.News
import com.solnerix.kmmcore.messageentities.inmessages.news.NewsBody
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.NewsBodyStorage
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.quikandroidx.networks.sendOff
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class NewsService(
    private val storageService: IStorageService,
    ccs: ICoroutineContextService
) : INewsService, INewsServiceSubscriber {
    private var messageProcessor: IBaseMessageProcessor? = null
    private val serviceThread = ccs.getContext(CoroutineContextType.Calculate)
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private var serviceScope = CoroutineScope(SupervisorJob() + serviceThread)
    override val scope: CoroutineScope
        get() = serviceScope
    override val subscriber: INewsServiceSubscriber
        get() = this

    /**
     * Only getNews fills this cache, with the items that passed its filters. Entries are
     * overwritten but never removed.
     */
    private val newsByNewsId: HashMap<Int, News> = HashMap()

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.start()
    }

    override fun onAppDataReadyEvent() {
        sendOff(News.Start())
    }

    override suspend fun getNews(newsFilter: (News) -> Boolean): List<News> {
        // Null items sort first. Other items sort by dateTime, with newsID breaking ties.
        val comparator = kotlin.Comparator<News?> { news1, news2 ->
            when {
                news1 == null && news2 == null -> 0
                news1 == null -> -1
                news2 == null -> 1
                else -> compareValuesBy(news1, news2, News::dateTime, News::newsID)
            }
        }

        var result: List<News> = mutableListOf()

        withContext(serviceThread) {
            // With no stored news, result keeps its initial empty list.
            if (getNewsFromStorage().isEmpty()) {
                return@withContext
            }
            val mutableNews =
                getNewsFromStorage().toMutableList()
            // Sorted by date and ID, newest first
            mutableNews.sortWith(comparator)
            // Reversing the ascending sort puts the newest first. On an equal dateTime, IDs 3 and
            // 5 sort as 3, 5 and end up as 5, 3.
            mutableNews.reverse()
            val list = mutableNews.filter(newsFilter)
            result = list

            list.forEach {
                // If a newsID appears twice, the item later in the filtered order wins.
                newsByNewsId[it.newsID] = it
            }
        }

        return result
    }


    /**
     * Null when the storage for NewsBody.MESSAGE_ID is missing or is not a NewsBodyStorage.
     */
    private fun getNewsBodiesByIdFromStorage(): Map<Int, NewsBody>? =
        (storageService.getStorage<NewsBody>(NewsBody.MESSAGE_ID) as? NewsBodyStorage)?.getNewsBodiesById()

    override fun getNewsBodyByNewsID(newsId: Int): NewsBody? =
        getNewsBodiesByIdFromStorage()?.get(newsId)

    override fun getNewsByNewsID(newsId: Int): News? {
        // Returns null for any ID that no earlier getNews call has cached.
        return newsByNewsId[newsId]
    }

    private fun getNewsFromStorage(): List<News> =
        (storageService.getStorage<News>(QUIKMessageIn.NEWS))?.getItems()
            ?: emptyList()
}
