/*
 * Builds the bookmark rows from the bookmarks held by IConfigManagerService and writes deletions
 * and new orderings back to the same service. book() loads the list the first time and
 * updateBookmarks reloads it, and both go through showBookmarks. Rows are matched to stored
 * bookmarks by name, so names work as keys.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

class BookmarksViewModel(private val configManagerService: IConfigManagerService,
                                  private val marketService: IMarketService,
                                  ccs: ICoroutineContextService,
                                  eventFlow: AppEventFlow,
                                  serviceFlow: ServiceFlow,
                                  serverFlow: ServerFlow
)
    : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow)  {

    /**
     * showBookmarks fills this with postValue, so it can run on any thread.
     */
    val bookmarkLD = MutableLiveData<ArrayList<BookmarkItem>>()

    override fun book() {
        super.book()
        showBookmarks()
    }

    private fun createBookmarkContent(bookmark: MarketBookmark): BookmarkContent {
        return BookmarkContent(bookmark.name)
    }

    fun deleteBookmark(name: String): Boolean {
        val bookmarks = configManagerService.getBookmarks()
        // The last remaining bookmark is never deleted.
        if (bookmarks.size == 1) return false
        return bookmarks.find { it.name == name }?.let { bookmark ->
            configManagerService.removeBookmark(bookmark)
            // If the removed bookmark was selected, the entry at index 0 of bookmarks is marked
            // selected before saving.
            if (bookmark.isSelected) bookmarks[0].isSelected = true
            configManagerService.save()
            true
        } ?: false
    }

    fun saveBookmarks(items: ArrayList<BookmarkItem>) {
        val reflowedLists = arrayListOf<MarketBookmark>()
        val bookmarks = configManagerService.getBookmarks()
        items.forEach {
            // first throws if a row's name has no stored bookmark; when names repeat, the first
            // stored match is used each time.
            reflowedLists += bookmarks.first { bookmark -> bookmark.name == it.content.name }
        }
        // The stored list is replaced by the bookmarks in row order.
        configManagerService.setBookmarks(reflowedLists)
    }

    private fun showBookmarks() {
        val bookmarkList = arrayListOf<BookmarkItem>()
        val bookmarks = configManagerService.getBookmarks()
        // Counts custom bookmarks, those that are neither offering nor portfolio; with 2 custom
        // bookmarks every row can be removed, with 1 none can.
        val countIsCustomBookmark = bookmarks.count { !it.isOffering && !it.isPortfolio }
        bookmarks.forEach { bookmarksContent ->
            bookmarkList += BookmarkItem(createBookmarkContent(bookmarksContent)).apply {
                mask = 3
                // Only custom bookmarks can be swiped.
                isAccessToSwipe = !bookmarksContent.isOffering && !bookmarksContent.isPortfolio
                isAccessToRemove = countIsCustomBookmark > 1
            }
        }
        bookmarkLD.postValue(bookmarkList)
    }

    fun updateBookmarks() {
        showBookmarks()
    }

}
