/*
 * Keeps every known market parameter and the names selected for one bookmark, and publishes a
 * filtered, position-marked item list through showBookmarksParamLD. reInit runs from book and from
 * the fragment. It finds the bookmark by name and loads all parameters sorted by name, or only the
 * default position parameters for offering securities. It then picks the selection and posts the
 * list. Setting searchQuery refilters right away, while onChangeCheckedParam only changes
 * selectParam and posts nothing.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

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
import com.solnerix.qutils.toLowercase

/**
 * The first three arguments come from the fragment's parametersOf in this order; the rest come
 * from dependency injection.
 */
class AddParamViewModel(
    private val bookmarkName: String,
    private val isOfferingSec: Boolean,
    private val fromDialog: Boolean,
    private val configManagerService: IConfigManagerService,
    private val marketService: IMarketService,
    ccs: ICoroutineContextService,
    appES: AppEventFlow,
    sflow: ServiceFlow,
    sc: ServerFlow
) : QBaseViewModel(ccs, appES, sflow, sc) {

    /**
     * Null when no saved bookmark has a matching name.
     */
    private var bookmark: MarketBookmark? = null

    val showBookmarksParamLD = MutableLiveData<ArrayList<AddBookmarkParamItem>>()
    var selectParam: ArrayList<String> = arrayListOf()

    /**
     * The unfiltered source list; reInit clears and refills it.
     */
    private val originalParams: ArrayList<UniqueParamModel> = arrayListOf()

    var searchQuery = ""
        set(value) {
            field = value
            // Every assignment reposts the list, even when the value is unchanged. An empty query
            // shows all parameters.
            showParams()
        }

    override fun book() {
        super.book()
        reInit()
    }

    private fun initParamModelsForBookmark() {
        // For example, with fromDialog true and an empty bookmarkName the selection passed to
        // initSelectParams is kept. With fromDialog false it is always replaced.
        if (!fromDialog || bookmarkName.isNotEmpty()) {
            // The bookmark's own names come first. Without a bookmark, the position or instrument
            // defaults are used, depending on isOfferingSec.
            selectParam = bookmark?.paramNames ?: if (isOfferingSec) {
                configManagerService.instrumentPosParams
            } else {
                configManagerService.instrumentParams
            }
        }
    }

    fun showParams() {
        val showItems =
            if (searchQuery.isNotEmpty()) getFilteredParams() else originalParams

        // Masks: 0 - first, 1 - last, 2 - middle, 3 - single item
        ArrayList(showItems.map {
            AddBookmarkParamItem(createAddBookmarkParamContent(it)).apply {
                mask = 2
            }
        }).apply {
            // With three items the masks become 0, 2, 1, and only the last hides its divider. A
            // single item gets 3 and no divider. An empty list is posted unchanged.
            if (size == 1) {
                first().apply {
                    mask = 3
                    showDivider = false
                }
            } else {
                if (size != 0) {
                    first().apply {
                        mask = 0
                    }
                    last().apply {
                        mask = 1
                        showDivider = false
                    }
                }
            }
        }.let {
            // postValue allows calls from any thread, but if several posts happen before the main
            // thread runs, only the last one is delivered.
            showBookmarksParamLD.postValue(it)
        }
    }

    fun createAddBookmarkParamContent(model: UniqueParamModel): AddBookmarkParamContent {
        // For a model named "Bid" with quikName "BID", the title is "Bid (BID)". The item is
        // checked when "BID" is in selectParam.
        return AddBookmarkParamContent(
            model.quikName,
            "${model.name} (${model.quikName})",
            model.longName,
            selectParam.contains(model.quikName)
        )
    }

    fun onChangeCheckedParam(paramName: String) {
        // Adding only when absent keeps this method from creating duplicates; remove drops a
        // single occurrence.
        if (!selectParam.contains(paramName)) {
            selectParam.add(paramName)
        } else {
            selectParam.remove(paramName)
        }
    }

    private fun getFilteredParams(): ArrayList<UniqueParamModel> {
        // A parameter matches when its name, longName or quikName contains the query after
        // lowercasing. An empty longName or quikName never matches.
        val newList = originalParams.filter {
            val name = it.name.toLowercase().contains(searchQuery)
            val paramName =
                it.longName.takeIf { it.isNotEmpty() }?.toLowercase()?.contains(searchQuery) ?: false
            val codeName =
                it.quikName.takeIf { it.isNotEmpty() }?.toLowercase()?.contains(searchQuery) ?: false
            name || paramName || codeName
        }
        return ArrayList(newList)
    }

    private fun initOffering() {
        if (isOfferingSec.not()) {
            return
        }
        // For offering securities, this replaces the sorted full list with the default position
        // parameters in config order. Codes that getParam cannot resolve are skipped.
        originalParams.clear()
        configManagerService.instrumentDefaultPosParams.toList().forEach { code ->
            marketService.getParam(code)?.let {
                originalParams.add(it)
            }
        }
    }

    fun save() {
        configManagerService.save()
    }

    fun initSelectParams(params: ArrayList<String>) {
        selectParam = params
    }

    fun reInit() {
        // Reads the bookmark again on every call, so bookmarks edited elsewhere are picked up.
        bookmark = configManagerService.getBookmarks().firstOrNull {
            it.name == bookmarkName
        }
        originalParams.clear()
        originalParams.addAll(marketService.getAllParams().sortedBy { it.name })
        // initOffering must follow the full load so it can override that list. The selection is
        // then chosen, and showParams runs last.
        initOffering()
        initParamModelsForBookmark()
        showParams()
    }
}
