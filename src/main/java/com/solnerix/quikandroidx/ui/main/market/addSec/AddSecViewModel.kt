/*
 * Backs a screen for picking securities to add to a named market bookmark. With an empty search it
 * shows the securities the user has seen, otherwise a case-insensitive search over all listed
 * classes. Query changes are debounced before filtering. Data-ready and security events also
 * recompute or refresh the results, and every recompute signals one shared flow. That flow maps
 * the current query and the window [firstIndex, lastIndex) into list items for the LiveData.
 * Paging moves that window by 100 at a time, and book() must run first to wire up these flows.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.publishFlow
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.qutils.toLowercase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlin.coroutines.CoroutineContext

class AddSecViewModel(
    private val bookmarkName: String,
    private val configManagerService: IConfigManagerService,
    private val marketService: IMarketService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    cs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
    authService: IAuthService
) : QBaseViewModelWith2FA(cs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * Receives items both from the windowed flow in book() and directly from the submit methods.
     */
    val showSecModelsLD: MutableLiveData<List<CommonAddSecItem>> = MutableLiveData()
    /**
     * When true, classes flagged as offering are kept in both the search pool and the seen list.
     */
    var isSearchingPosInstruments = false
    var secViewMode: AddSecViewMode = AddSecViewMode.None

    private val generator = AddSecModelGenerator()
    private val dataSubject: MutableSharedFlow<Unit> = publishFlow()
    private var filteredSecModels: List<SecModel> = emptyList()
    /**
     * Window bounds into filteredSecModels, kept in steps of 100 by the paging methods.
     */
    private var firstIndex = 0
    private var lastIndex = 100
    /**
     * Null when no stored bookmark has the name passed to the constructor.
     */
    var bookmark: MarketBookmark?
    private val secModelDataListener = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Uses the bookmarks getter, which reads configManagerService directly, so the lookup
        // works even though that property is declared further down.
        bookmark = bookmarks.firstOrNull { it.name == bookmarkName }
    }

    fun addItemToCsCodes(bookmarkName: String,csCode: String){
        portfolioAndBookmarkService.addItemToCsCodes(bookmarkName, csCode)
    }

    fun addSecToSeen(csCode:String){
        configManagerService.addSecToSeen(csCode)
    }

    override fun book() {
        super.book()

        generator.viewMode = secViewMode
        // Typing fires after 450 ms of quiet, and a repeated query is ignored; an empty query
        // falls back to the seen list.
        secModelDataListener
            .debounce(450)
            .distinctUntilChanged()
            .onEach {
                setFilteredSecModels(it.isEmpty())
            }
            .flowOn(getCoroutineThread())
            .also { it.collect(scope) }

        eventFlow.onBehaviour(AppEvents.SecModelEvent::class)
            ?.sample(2000) // чтобы не ловить спаум
            ?.filter { searchQuery.isNotEmpty() }
            ?.onEach {
                setFilteredSecModels(false)
            }
            ?.flowOn(getCoroutineThread())
            ?.also { it.collect(scope) }

        // Once classes are loaded, the search is rerun against the current query and the window
        // resets, even if no query change arrived.
        eventFlow.onBehaviour(AppEvents.AppDataReadyEvent::class)
            ?.filter { it?.classesLoaded == true }
            ?.onEach {
                filteredSecModels = getFilteredSecModels()
                firstIndex = 0
                // The window end is the smaller of the list size and 100, so 42 matches give 0..42
                // and 250 give 0..100.
                lastIndex = if (filteredSecModels.size < 100) {
                    filteredSecModels.size
                } else {
                    100
                }
                dataSubject.tryEmit(Unit)
            }
            ?.flowOn(getCoroutineThread())
            ?.also { it.collect(scope) }

        val items = subscribeToData()
            .map {
                // Picks the source: seen securities for an empty query, nothing when the search
                // found no matches, otherwise the current window of the generated items.
                if (searchQuery.isEmpty()) {
                    isSearchOpen = false
                    val secModels = getSeenSecModels()
                    generator.getSeenSecModel(secModels, marketService.getAllAddtionalInfo(),bookmark)
                } else if (filteredSecModels.isEmpty()) {
                    ArrayList<CommonAddSecItem>()
                } else {
                    val secModels = generator.getSecModels(filteredSecModels, marketService.getAllAddtionalInfo(),bookmark)
                    // The generated list can be longer than its source, so the end is shifted by
                    // the difference: 150 sources giving 153 items with lastIndex 100 yields
                    // subList(0, 103).
                    val diff = secModels.size - filteredSecModels.size
                    secModels.subList(firstIndex, lastIndex + diff)
                }
            }

        items
            .filter { it.size < 350 }
            .onEach {
                showSecModelsLD.postValue(it)
            }.also {
                it.collect(scope, getCoroutineThread())
            }

        // Shows the right list straight away instead of waiting for the first emission.
        if (searchQuery.isNotEmpty()) {
            submitSecModels()
        } else {
            submitSeenSecModels()
        }
    }

    private fun subscribeToData(): MutableSharedFlow<Unit> {
        return dataSubject
    }

    private var searchQuery = ""

    private fun getCoroutineThread(): CoroutineContext {
        return ccs.getContext(CoroutineContextType.Calculate)
    }

    fun initSearchQuery(value: String) {
        searchQuery = value
    }


    fun getSecModel(csCode: String): SecModel? {
        // Looks in whichever list is on screen, so a code found only in search results returns
        // null once the query is cleared.
        val seenMarketsShow = if (searchQuery.isNotEmpty()) this.filteredSecModels else getSeenSecModels()

        return seenMarketsShow.find { it.cSCode == csCode }
    }

    fun changeSearchQuery(newSearchQuery: String) {
        searchQuery = newSearchQuery
        // searchQuery changes at once, but filtering waits for the debounce in book().
        secModelDataListener.tryEmit(newSearchQuery)
    }

    private fun getFilteredSecModels(): ArrayList<SecModel> {
        val searchMarketsList = getAllSecModelWithBaseFilter()
        if (searchMarketsList.isEmpty()) {
            return ArrayList()
        }
        val query = searchQuery.toLowercase()
        // A match in any of the five fields is enough, so a query found only in the class name
        // returns every security of that class.
        val searchMarketsWithFilter = searchMarketsList.filter {
            it.sec.sname.toLowercase().contains(query) ||
                it.sec.longName.toLowercase().contains(query) ||
                it.sec.scode.toLowercase().contains(query) ||
                it.sec.isin.toLowercase().contains(query) ||
                it.classModel.tradeClass.cname.toLowercase().contains(query)
        }

        return ArrayList(searchMarketsWithFilter)
    }

    private fun getAllSecModelWithBaseFilter(): ArrayList<SecModel> {
        val allClasses = ArrayList<SecModel>()
        val secModelsWithClasses = marketService.allClasses
        secModelsWithClasses.forEach {
            // trade class types 12, 16, 17 and 18 are never listed
            if (it.tradeClass.type != 12 &&
                it.tradeClass.type != 16 &&
                it.tradeClass.type != 17 &&
                it.tradeClass.type != 18 &&
                (!it.tradeClass.isOffering || isSearchingPosInstruments)
            ) {
                allClasses.addAll(it.secs)
            }
        }
        return allClasses
    }

    val lastTabIndex: Int
        get() = configManagerService.lastTabIndex

    fun save() {
        configManagerService.save()
    }

    val bookmarks: List<MarketBookmark>
        get() = configManagerService.getBookmarks()

    /**
     * Recomputes the list, resets the window to its first 100 entries and signals the item flow.
     */
    private fun setFilteredSecModels(isEmptyQuery: Boolean) {
        filteredSecModels = if (isEmptyQuery) {
            getSeenSecModels()
        } else {
            getFilteredSecModels()
        }
        firstIndex = 0
        lastIndex = if (filteredSecModels.size < 100) {
            filteredSecModels.size
        } else {
            100
        }
        dataSubject.tryEmit(Unit)
    }

    private fun getSeenSecModels(): ArrayList<SecModel> {
        val seenList = configManagerService.seenSecs.toMutableList()
        // Seen codes that QuikUtils.getSec cannot resolve are dropped.
        val secModels = ArrayList<SecModel>(seenList.mapNotNull { QuikUtils.getSec(it) })

        return if (isSearchingPosInstruments) {
            secModels
        } else {
            secModels.filter {
                !it.classModel.tradeClass.isOffering
            } as ArrayList<SecModel>
        }
    }

    fun submitSeenSecModels() {
        isSearchOpen = false
        val secModels = getSeenSecModels()

        showSecModelsLD.postValue(generator.getSeenSecModel(secModels, marketService.getAllAddtionalInfo(),bookmark))
    }

    /**
     * Does nothing when the list is empty or already shown to its end. The end grows by 100,
     * capped at the list size. Once the window is wider than 300, the start also moves up by 100.
     * With 450 entries, repeated calls give 0..200, 0..300, 100..400 and then 200..450.
     */
    fun tryToLoadNext() {
        if (filteredSecModels.isEmpty()) {
            return
        }
        if (lastIndex == filteredSecModels.size) {
            return
        }
        lastIndex += 100
        if (lastIndex > filteredSecModels.size) {
            lastIndex = filteredSecModels.size
        }
        if (lastIndex > firstIndex + 300) {
            firstIndex += 100
        }
        dataSubject.tryEmit(Unit)
    }

    /**
     * Mirrors tryToLoadNext. The start drops by 100, not below 0, and the end drops by 100 only
     * while the window is wider than 100. From 200..450 this gives 100..350, then 0..250, after
     * which it stops at 0.
     */
    fun tryToLoadPrevious() {
        if (filteredSecModels.isEmpty()) {
            return
        }
        if (firstIndex == 0) {
            return
        }
        firstIndex -= 100
        if (firstIndex < 0) {
            firstIndex = 0
        }
        if (lastIndex > firstIndex + 100) {
            lastIndex -= 100
        }
        if (lastIndex < 0) {
            lastIndex = filteredSecModels.size
        }
        dataSubject.tryEmit(Unit)
    }

    var isSearchOpen = false

    fun submitSecModels() {
        // Unlike the flow in book(), this posts directly and skips the 350-item filter.
        val secModels = generator.getSecModels(filteredSecModels, marketService.getAllAddtionalInfo(),bookmark)
        if (secModels.isEmpty()) {
            showSecModelsLD.postValue(secModels)
            return
        }
        val diff = secModels.size - filteredSecModels.size
        // The end (exclusive) is clamped to the generated list's size, and a range that is empty or
        // out of bounds posts an empty list, so subList never throws.
        var maxIndex = lastIndex + diff
        if (maxIndex > secModels.size) {
            maxIndex = secModels.size
        }
        val newSecModels = if (firstIndex <= secModels.lastIndex &&
            firstIndex >= 0 && maxIndex > firstIndex
        ) {
            secModels.subList(firstIndex, maxIndex)
        } else {
            ArrayList()
        }
        showSecModelsLD.postValue(newSecModels)
    }
}
