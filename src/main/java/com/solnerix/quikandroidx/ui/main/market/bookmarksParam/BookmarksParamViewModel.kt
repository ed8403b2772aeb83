/*
 * Builds the rows of market parameters for one named bookmark and saves the chosen parameter set.
 * On book, reInit finds the bookmark by name and picks its parameter names or a default list from
 * configManagerService. getItemList then resolves each name through marketService, filters the
 * results by searchQuery, assigns corner masks and posts the rows to dataLD. initSelectParams can
 * replace the names before updateData runs, and save writes a selection into the bookmark or the
 * working list.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.UniqueParamModel
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import java.util.Locale

class BookmarksParamViewModel(
    private val bookmarkName: String,
    val isOfferingSec: Boolean,
    private val fromDialog: Boolean,
    private val marketService: IMarketService,
    private val configManagerService: IConfigManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Filled with postValue, so updateData may be called from a background thread.
     */
    val dataLD = MutableLiveData<ArrayList<BookmarkParamItem>>()

    var bookmark: MarketBookmark? = null
    /**
     * Holds parameter names, and may be the bookmark's own paramNames list. save clears and
     * refills this same list object, so whatever list it was assigned from changes too.
     */
    var uniqueParamModels = arrayListOf<String>()
    /**
     * Tested with contains against lowercased name, longName and quikName, but never lowercased
     * itself.
     */
    var searchQuery: String = ""

    val instrumentParams: ArrayList<String> get() = configManagerService.instrumentParams
    val instrumentPosParams: ArrayList<String> get() = configManagerService.instrumentPosParams

    override fun book() {
        // Each booking reloads the bookmark and the names, after the base setup runs.
        super.book()
        reInit()
    }

    private fun createBookmarkParamContent(param: com.solnerix.kmmcore.services.marketservice.UniqueParamModel): BookmarkParamContent {
        return BookmarkParamContent(
            param.quikName,
            "${param.name} (${param.quikName})",
            param.longName
        )
    }

    private fun getItemList(): ArrayList<BookmarkParamItem> {
        // Names that getParam cannot resolve are dropped.
        var params = uniqueParamModels
            .mapNotNull { getParam(it) }

        if (searchQuery.isNotEmpty()) {
            params = params.filter {
                it.name
                    .lowercase(
                        Locale.getDefault()
                    ).contains(searchQuery) || it.longName
                    .lowercase(
                        Locale.getDefault()
                    ).contains(searchQuery) || it.quikName
                    .lowercase(
                        Locale.getDefault()
                    ).contains(searchQuery)
            }
        }
        val items = params
            .map {
                BookmarkParamItem(createBookmarkParamContent(it)).apply {
                    // Every row starts as middle (2), and the when below sets the ends. For
                    // example, three rows get masks 0, 2, 1, and a single row gets 3.
                    mask = 2
                }
            }

        // Corner masks: 0 - first, 1 - last, 2 - middle, 3 - single item
        when (items.size) {
            0 -> {

            }
            1 -> {
                items.first().apply {
                    mask = 3
                    showDivider = false
                }
            }
            else -> {
                items.first().apply {
                    mask = 0
                }
                items.last().apply {
                    mask = 1
                    showDivider = false
                }
            }
        }

        return ArrayList(items)
    }

    private fun getParam(paramName: String): UniqueParamModel? {
        return marketService.getParam(paramName)
    }

    fun initSelectParams(params: ArrayList<String>) {
        uniqueParamModels = params
    }

    fun reInit() {
        bookmark = configManagerService.getBookmarks().find { it.name == bookmarkName }

        // From a dialog with an empty bookmarkName, names set earlier by initSelectParams are
        // kept. Otherwise it uses the bookmark's names, or the position or instrument defaults
        // chosen by isOfferingSec.
        if (!fromDialog || bookmarkName.isNotEmpty()) {
            uniqueParamModels =
                bookmark?.paramNames
                    ?: if (isOfferingSec) instrumentPosParams else instrumentParams
        }

        updateData()
    }

    fun save(params: List<String>) {

        // The bookmark found by reInit takes the new names. Without it the working list is
        // refilled. In both cases configManagerService.save() follows.
        if (bookmark != null) {
            bookmark!!.paramNames.clear()
            bookmark!!.paramNames.addAll(params)
        } else {
            uniqueParamModels.clear()
            uniqueParamModels.addAll(params)
        }
        configManagerService.save()
    }

    fun updateData() {
        dataLD.postValue(getItemList())
    }

}
