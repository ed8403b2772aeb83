/*
 * Drives the market tab screen: it builds the tab list from the configured bookmarks, subscribes
 * the market stream to their instruments, and re-subscribes when portfolio or public-offering data
 * or app events arrive. Once app data reports loaded classes, it scans the regular bookmarks for
 * futures that need rolling and collects each replacement (a later contract with the same base
 * code) in expiringFuturesItemSet. It posts those replacements grouped by class name, and
 * changeFutures later applies them to bookmarks and chart settings. The portfolio and offering
 * flags that createBookmarks sets are read by the event handlers that book registers.
 */
package com.solnerix.quikandroidx.ui.main.market

import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.storages.FuturesDbItem
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.commonnotifyservice.PortfolioBookmark
import com.solnerix.quikandroidx.di.services.commonnotifyservice.PublicOfferingBookmark
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.table.BaseTableViewModel
import com.solnerix.quikandroidx.ui.main.market.entity.ExpiringFuturesItem
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample

/**
 * Only the first three dependencies are kept as fields here; marketService, serviceFlow, eventFlow
 * and scope are used in the body through members inherited from BaseTableViewModel.
 */
class MarketViewModel(
    private val marketStreamService: IMarketStreamService,
    private val configManagerService: IConfigManagerService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    marketService: IMarketService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
    ) : BaseTableViewModel(
    marketStreamService = marketStreamService,
    configManagerService = configManagerService,
    marketService = marketService,
    ccs = ccs,
    eventFlow = eventFlow,
    serviceFlow = serviceFlow,
    serverFlow = serverFlow) {

    val afterExitDialog: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Maps each class name to its pending replacements, so the screen can show them per class.
     */
    val expiringFuturesByClassNameLD: SingleLiveEvent<HashMap<String, List<ExpiringFuturesItem>>> = SingleLiveEvent()
    /**
     * Pending replacements, filled by addExpiringFuturesToSet, pruned by deleteSameBaseScodeItems
     * and cleared by changeFutures once applied.
     */
    private val expiringFuturesItemSet: MutableSet<ExpiringFuturesItem> = mutableSetOf()
    /**
     * Old codes of superseded contracts, which changeFutures strips from bookmarks; nothing in
     * this class ever clears it.
     */
    private val futuresToDelete: MutableSet<String> = mutableSetOf()

    /**
     * Context of the Calculate type; bookData runs bookmark processing and booking on it.
     */
    private val coroutineThread = ccs.getContext(CoroutineContextType.Calculate)
    /**
     * True when the last createBookmarks call included a portfolio tab; isOfferingAdd works the
     * same for the offering tab.
     */
    private var isPortfolioAdd = false
    private var isOfferingAdd = false
    /**
     * Set after the first findExpiringFutures run from AppDataReadyEvent; from then on
     * findExpiringFutures returns without doing anything.
     */
    private var isExpiringFuturesFound = false

    /**
     * createBookmarks runs before any handler is registered, so the flags the handlers read are
     * already set.
     */
    override fun book() {
        createBookmarks()
        super.book()

        if (configManagerService.bookmarkPortfolioEnable) {
            // sample(500) passes on at most the latest portfolio update per 500 ms. If the
            // portfolio tab exists (or the bookmark has no codes yet), it refreshes the table when
            // the portfolio is active and re-subscribes everything; otherwise it only rebuilds
            // tabs, with no re-subscribe.
            serviceFlow.onBehaviour(PortfolioBookmark::class)?.sample(500)?.onEach {
                val marketBookmark = it.marketBookmark
                // The setting is checked again for each update, because it can be switched off
                // after this subscription starts.
                if(!configManagerService.bookmarkPortfolioEnable) return@onEach
                if(isPortfolioAdd || marketBookmark.csCodes.isEmpty()) { //проверяется на добавление закладки = портфель, а также первоначальная загрузка
                    if (currentMarketBookmark.isPortfolio) { //если обновление происходит на активном портфеле
                        generateListForTableView(marketBookmark)
                    }
                    marketStreamService.unBookAll()
                    bookData()
                }
                else createBookmarks()
            }?.collect(scope)
        }

        // Offering updates are ignored once the offering tab is present; otherwise tabs are
        // rebuilt, and data is re-booked only if classes are already loaded.
        serviceFlow.onBehaviour(PublicOfferingBookmark::class)?.onEach {
            if(isOfferingAdd) return@onEach
            createBookmarks()
            if(isClassesLoaded) {
                marketStreamService.unBookAll()
                bookData()
            }
        }?.collect(scope)

        eventFlow.onPublish(AppEvents.AfterExitEvent::class)?.onEach {
            afterExitDialog.postValue(Unit)
        }?.collect(scope)

        eventFlow.onPublish(AppEvents.AppDataReadyEvent::class)?.filter {
            it.classesLoaded
        }?.onEach {
            // The flag is set after the call, so the call's own guard still sees false the first
            // time.
            findExpiringFutures()
            isExpiringFuturesFound = true
        }?.collect(scope)
    }

    /**
     * Read from config on every access and cast to ArrayList, so the edits other methods make
     * reach whatever objects config returns.
     */
    override val bookmarks: ArrayList<MarketBookmark>
        get() = configManagerService.getBookmarks() as ArrayList<MarketBookmark>

    /**
     * Returns at once: the launched coroutine feeds every bookmark to StartData on the Calculate
     * context, then books the accumulated result.
     */
    override fun bookData() {
        val startData = StartData()
        scope.launch {
            withContext(coroutineThread) {
                bookmarks.forEach {
                    startData.processBookmark(it)
                }
                marketStreamService.book(startData.result)
            }
        }
    }

    /**
     * Keeps only the first portfolio and first offering bookmark and renames them from string
     * resources. For example, [Portfolio A, Shares, Portfolio B] yields [Portfolio A, Shares]. If
     * two regular tabs are both selected, both stay selected. Posting with postValue allows calls
     * off the main thread.
     */
    fun createBookmarks() {
        isPortfolioAdd = false
        isOfferingAdd = false
        val result = arrayListOf<MarketBookmark>()

        bookmarks.forEach {
            if ((isPortfolioAdd && it.isPortfolio) || (isOfferingAdd && it.isOffering)) {
                return@forEach
            } else if (it.isPortfolio) {
                it.name = UIExtension.getResString(R.string.nav_port)
                isPortfolioAdd = true
            }
            if (it.isOffering) {
                it.name = UIExtension.getResString(R.string.nav_publicoffering)
                isOfferingAdd = true
            }
            result.add(it)
        }
        if (result.isNotEmpty()) {
            if(result.count { it.isSelected } == 0) //проверка на то, что хотя бы одна из закладок была выбрана
                result[0].isSelected = true

            if(result.count { it.isSelected } > 1) { //проверка на то, что если были выбраны портфель и какая-то другая закладка, то при перезагрузке портфель оставался невыбранным
                result.firstOrNull { it.isPortfolio }?.isSelected = false
            }
        }
        showBookmarksLD.postValue(result)
    }

    fun updateTabs() {
        createBookmarks()
    }

    fun isOffering(): Boolean {
        return currentMarketBookmark.isOffering
    }

    /**
     * Runs only while tradeSession.second is true, and clears it first so later sessions skip the
     * scan. Portfolio and offering bookmarks are skipped. A code with no current sec model is
     * looked up among stored old futures and checked as an archived contract.
     */
    fun findExpiringFutures() {
        if(configManagerService.tradeSession.second && !isExpiringFuturesFound) {
            configManagerService.tradeSession = configManagerService.tradeSession.first to false
            bookmarks.forEach bookmarks@ {
                if (it.isPortfolio || it.isOffering) return@bookmarks

                val selectedCSCodes = it.csCodes
                selectedCSCodes.forEach {
                    val fut = marketService.getSecModelForCSCode(csCode = it)
                    if(fut == null) {
                        val oldFut = portfolioAndBookmarkService.getOldExpiringFutures(it)
                        oldFut?.run { addExpiringFuturesToSet(this, true) }
                        return@forEach
                    }

                    // An expDate of 0 counts as absent, so the maturity date is used instead.
                    val expDate = if(fut.sec.expDate != 0) fut.sec.expDate else fut.sec.matDate
                    // Only classes whose tradeClass.type equals 3 are saved and checked.
                    if (fut.classModel.tradeClass.type == 3) {
                        FuturesDbItem(
                            fut.cSCode,
                            fut.classModel.tradeClass.cname,
                            fut.sec.sname,
                            expDate,
                            fut.sec.baseCCode ?: "",
                            fut.sec.baseSCode ?: ""
                        ).also {
                            portfolioAndBookmarkService.saveFuturesToDb(it)
                            addExpiringFuturesToSet(it, false)
                        }
                    }
                }
            }

            // With nothing found, expiringFuturesByClassNameLD is not posted at all.
            if(expiringFuturesItemSet.isEmpty()) return

            deleteSameBaseScodeItems()

            // Items with class names A, A, B give {A: two items, B: one item}; HashMap order is
            // unspecified.
            HashMap<String, List<ExpiringFuturesItem>>().also { hashMap ->
                expiringFuturesItemSet.asSequence().map {
                    it.className
                }.distinct().forEach {
                    hashMap[it] = expiringFuturesItemSet.filter { item ->
                        item.className == it
                    }
                }
                expiringFuturesByClassNameLD.postValue(hashMap)
            }
        }
    }

    /**
     * For each pending item, the old code is replaced at the same index in every regular bookmark.
     * For example, [X, OLD, Y] becomes [X, NEW, Y], while [OLD, X, NEW] becomes [X, NEW].
     * Superseded codes are removed only from bookmarks that held the old code.
     */
    fun changeFutures() {
        expiringFuturesItemSet.forEach { item ->
            bookmarks.forEach {  //заменить один фьч на другой во всех закладках
                if(it.isPortfolio || it.isOffering) return@forEach
                it.apply {
                    val i = this.csCodes.indexOf(item.oldCsCode)
                    if(i >= 0) {
                        csCodes.removeAt(i)
                        if(!csCodes.contains(item.newCsCode)) csCodes.add(i, item.newCsCode)
                        csCodes.removeAll(futuresToDelete)
                        portfolioAndBookmarkService.removeFuturesFromDb(item.oldCsCode)
                    }
                }
            }

            //заменить один фьч на другой в настройках графика
            val graphSettings = configManagerService.graphSettings
            // Chart settings are copied to the new code; entries under the old code are left in
            // place.
            if(graphSettings.mapPeriod.containsKey(item.oldCsCode))
                graphSettings.mapPeriod[item.newCsCode] = graphSettings.mapPeriod[item.oldCsCode]

            if(graphSettings.mapLastIndexTimeFrame.containsKey(item.oldCsCode)) {
                graphSettings.mapLastIndexTimeFrame[item.oldCsCode]?.let {
                    graphSettings.mapLastIndexTimeFrame[item.newCsCode] = it
                }
            }
            if(graphSettings.mapPeriodLastPos.containsKey(item.oldCsCode))
                graphSettings.mapPeriodLastPos[item.newCsCode] = graphSettings.mapPeriodLastPos[item.oldCsCode]

            //заменить один фьч на другой в настройках графика - аналитические линии
            if(configManagerService.trendLines.containsKey(item.oldCsCode)) {
                configManagerService.trendLines[item.oldCsCode]?.let {
                    configManagerService.trendLines[item.newCsCode] = it
                }
            }
            //заменить один фьч на другой в настройках графика - индикаторы
            if(configManagerService.indicatorsMap.containsKey(item.oldCsCode)) {
                configManagerService.indicatorsMap[item.oldCsCode]?.let {
                    configManagerService.indicatorsMap[item.newCsCode] = it
                }
            }
            //записываем изменения в настройках графика
            configManagerService.save()
            configManagerService.saveAdditional()
        }

        // After every item is applied, the active tab is refreshed, the pending set is emptied,
        // and the market stream is booked again.
        generateListForTableView(currentMarketBookmark)
        expiringFuturesItemSet.clear()
        bookData()
    }

    /**
     * For each base code, it keeps only the item with the latest oldExpDate; with oldExpDate 10
     * and 20 it keeps 20 and records the other item's old code. maxBy never sees an empty list,
     * since every code comes from the set itself.
     */
    fun deleteSameBaseScodeItems() {
        expiringFuturesItemSet.map {
            it.baseScode
        }.distinct().forEach { scode ->
            //находим все фьючи с таким scode
            val list = expiringFuturesItemSet.filter {
                it.baseScode == scode
            }.toMutableSet()
            //находим среди них с самой поздней датой экспирации
            val futuresToSave = list.maxBy {
                it.oldExpDate
            }
            //удаляем его из списка фьчей
            list.remove(futuresToSave)
            //все что осталось удаляем
            expiringFuturesItemSet.removeAll(list)
            futuresToDelete.addAll(list.map {
                it.oldCsCode
            })
        }
    }

    /**
     * The candidate list holds all contracts with the same base class and security code, sorted by
     * expiry, with the maturity date used when expDate is 0. From sorted expiries [M1, M2, M3], an
     * active contract is replaced by M2 and an archived one by M1. An active contract needs at
     * least two candidates; an archived one needs one.
     */
    fun addExpiringFuturesToSet(
        futDbItem: FuturesDbItem,
        isArchiveFut: Boolean = false
    ) {
        val needToChangeFutures = portfolioAndBookmarkService.needToChangeFutures(futDbItem.expDate)
        val list = marketService.getSecModelForBaseCsCode( //находим все фьючи с одинаковыми базовым кодом и кодом класса
            futDbItem.baseCcode,
            futDbItem.baseScode
        ).sortedBy { if(it.sec.expDate != 0) it.sec.expDate else it.sec.matDate }

        if (needToChangeFutures && (if(!isArchiveFut) list.size > 1 else list.isNotEmpty())) { //проверка на необходимость замены фьча
            val nextFut = (if(isArchiveFut) list[0] else list[1]) //[0] - для неактивных фьючерсов; [1] - для активного
            val expiringFutItem = ExpiringFuturesItem( //создаю фьч для замены
                futDbItem.className,
                futDbItem.csCode,
                futDbItem.sName,
                futDbItem.expDate,
                futDbItem.baseScode,
                nextFut.cSCode,
                nextFut.sec.sname,
                if(nextFut.sec.expDate != 0) nextFut.sec.expDate else nextFut.sec.matDate
            )
            expiringFuturesItemSet.add(expiringFutItem) //добавление заменяемого фьча в список фьчей
        }
    }
}
