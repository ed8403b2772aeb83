/*
 * Keeps news bodies in a map keyed by newsID alongside the base Storage contents. The map is
 * filled on each addItem and emptied by clearStorage. Lookups can read the map directly, block
 * until serviceThread returns it, or emit a single lookup result through a Flow.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.news.NewsBody
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class NewsBodyStorage(private val serviceThread: CoroutineContext, notifier: IStorageNotifier): Storage<NewsBody>(21018, serviceThread, notifier, false){
    private val _newsBodiesById = hashMapOf<Int, NewsBody>()
    override fun clearStorage() {
        super.clearStorage()
        _newsBodiesById.clear()
    }

    /**
     * Blocks the caller until serviceThread returns the map; the result is the same live map
     * object, not a snapshot.
     */
    fun getNewsBodiesByIdSafety(): Map<Int, NewsBody> = runBlocking(serviceThread) { _newsBodiesById }
    fun getNewsBodyByIDFlow(id: Int): Flow<NewsBody?> = flow {
        // Each collection emits exactly one value, read on serviceThread, or null when no body
        // with that ID has been added.
        emit(withContext(serviceThread) { _newsBodiesById[id] })
    }
    fun getNewsBodiesById(): Map<Int, NewsBody> = _newsBodiesById

    override fun addItem(item: NewsBody, json: String?) {
        // A later body with the same newsID replaces the earlier one in the map.
        _newsBodiesById[item.newsID] = item
        super.addItem(item, json)
    }
}
