/*
 * Finds a bookmark by name once at construction, turns its stored codes into list items, and
 * writes a new code order back. getItemList looks up each code in the market service, skips codes
 * that have no parameters or model, and assigns cell masks by position. save replaces the
 * bookmark's codes in place before asking the config service to persist them.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksSec

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

class BookmarksSecViewModel(private val bookmarkName: String, private val configManagerService: IConfigManagerService,
                            private var marketService: IMarketService,
                            ccs: ICoroutineContextService, eventFlow: AppEventFlow, serviceFlow: ServiceFlow,
                            serverFlow: ServerFlow) :
    QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    var bookmark: MarketBookmark? = null

    init {
        // If names repeat, the first match is used; if nothing matches, bookmark stays null, the
        // list is empty and save does nothing.
        bookmark = configManagerService.getBookmarks().find { it.name == bookmarkName }
    }

    fun createBookmarksSecContent(csCode: String): BookmarksSecContent? {
        // Returns null when either the parameter lookup or its secModel is null; a security named
        // Alpha with code ALP gets the top line "Alpha (ALP)".
        marketService.getSecParam(csCode)?.apply {
            secModel?.let {
                val top: String = "${it.sec.sname} (${it.sec.scode})"
                return BookmarksSecContent(csCode, top, it.classModel.tradeClass.cname)
            }
        }
        return null
    }

    fun getItemList(): ArrayList<BookmarksSecItem> {
        val res: ArrayList<BookmarksSecItem> = arrayListOf()
        val bm = bookmark ?: return res
        if(bm.csCodes.isEmpty()) return res
        bm.csCodes.forEach {
            val ret = createBookmarksSecContent(it)
            ret?.apply {
                // Every item starts with mask 2, which middle items keep.
                res.add(BookmarksSecItem(ret).apply { mask = 2 })
            }
        }
        // Cell masks: the single item gets 3, otherwise the first gets 0 and the last gets 1
        if(res.isNotEmpty()){
            when(res.size){
                // The last item, or the only one, hides its divider; three items end up with masks
                // 0, 2 and 1.
                1 -> res.first().apply { mask = 3; showDivider = false }
                else -> {
                    res.first().apply { mask = 0 }
                    res.last().apply { mask = 1; showDivider = false }
                }
            }
        }
        return res
    }

    /**
     * Codes skipped by getItemList are missing from the list the fragment passes in, so saving
     * drops them from the bookmark.
     */
    fun save(csCodes: List<String>) {
        bookmark?.apply {
            // Clearing and refilling changes the bookmark object held by the config service, and
            // the save call then persists it.
            this.csCodes.clear()
            this.csCodes.addAll(csCodes)
            configManagerService.save()
        }
    }

}
