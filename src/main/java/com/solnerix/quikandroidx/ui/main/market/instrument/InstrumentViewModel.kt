/*
 * Drives the screen for a single instrument: it holds the selected SecModel and turns
 * market-stream, order, quote and notification traffic into LiveData signals for the UI.
 * setSecModel must run before book, because every subscription filter, request and count reads
 * secModel, and the lazy timeFrame reads it once on first access. book registers the flow
 * collectors on scope and posts the initial title, price and counts. bookData sends the
 * current-data, graph and quote requests, and unBook tears those requests down. A published
 * AppDataReadyEvent with classes loaded drops every stream subscription and re-requests current
 * data, so parameters are rebooked once class data arrives.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.KillOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.KillStopOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.OrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.StopOrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartParam
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.messageentities.outmessages.common.StartQuote
import com.solnerix.kmmcore.messageentities.outmessages.common.StopQuote
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.TimeFrame
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphListener
import com.solnerix.quikandroidx.utils.ui.OfferingPriceParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

/**
 * Shared state across methods is secModel, the requested parameter names in paramModels, the
 * transaction-result gate isProcessTranResult and the cached order count.
 */
class InstrumentViewModel(
    private val storageService: IStorageService,
    private val configManagerService: IConfigManagerService,
    private val marketStreamService: IMarketStreamService,
    private val notificationService: INotificationService,
    private val marketService: IMarketService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
    authService: IAuthService
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * While null, the lookups below yield null, every count filter compares against null, and the
     * outgoing requests carry empty class and security codes.
     */
    var secModel: SecModel? = null

    var graphListener = GraphListener()

    val updateParamsLD = SingleLiveEvent<Unit>()
    val setTitleLD = SingleLiveEvent<String>()
    val setLastLD = SingleLiveEvent<Pair<String, Boolean>>() // String - last, Boolean - отрицательное ли значение last
    val setLastChangeLD = SingleLiveEvent<Pair<String, Double>>() // String - lastChange, Double - значение change
    val updateDepoLimitsLD = MutableLiveData<Unit>()
    val moveToGraphLD = MutableLiveData<Unit>()
    val updateOrderCountLD = MutableLiveData<Unit>()
    /**
     * Written only by initOrderCount, after the count finishes on serviceThread, and then
     * signalled through updateOrderCountLD.
     */
    private var _ordersCount = 0
    val ordersCount
        get() = _ordersCount

    val updateNotificationsCountLD = MutableLiveData<Int>()
    val onTranResultLD = SingleLiveEvent<TranResult>()

    // Создаем кадр по первому обращению
    internal val timeFrame: TimeFrame? by lazy {
        // Evaluated once on first access, which is the time assignment in book. If secModel is
        // still null then, the M5 frame is kept for the life of this object. When the
        // per-instrument lookup yields null, the M5 entry is used as well.
        if (configManagerService.isSettingsForAll)
            InstrumentHelper.timeFrame[configManagerService.graphSettingsOld.lastIndexTimeFrame]
        else {
            secModel?.cSCode?.let { InstrumentHelper.timeFrame[configManagerService.graphSettings.mapLastIndexTimeFrame[it]] }
                ?: InstrumentHelper.timeFrame[TimeFrameTitle.M5]
        }
    }
    /**
     * Holds 5 until book replaces it with the time of timeFrame, or 5 again if timeFrame is null.
     */
    internal var time = 5
    var lastTabPosition
        get() = configManagerService.lastInstrumentTabPosition
        set(tabPosition: Int) {
            configManagerService.lastInstrumentTabPosition = tabPosition
        }

    var selectedTab: Int = 0
    var savedOrientation: Int = 0

    /**
     * getNotificationCount and initOrderCount run their storage and service work in this context.
     */
    override var serviceThread: CoroutineContext = ccs.getContext(CoroutineContextType.Calculate)
    /**
     * A set, so parameter names added again by askParams, book or bookData collapse into one
     * entry.
     */
    var paramModels: HashSet<String> = HashSet(configManagerService.instrumentParams)
    /**
     * Gates the TranResult collector in book. book and unBook clear it, and a KillOrderResult or
     * KillStopOrderResult sets it.
     */
    var isProcessTranResult = false

    val bookmarks: List<MarketBookmark> get() = configManagerService.getBookmarks()

    // instrument params name
    fun getInstrumentParamName(id: Int) = configManagerService.instrumentParamsName[id]
    /**
     * Replaces the whole list stored under this id; setDefaultInstrumentParamName stores the
     * default position list under the id instead.
     */
    fun setInstrumentParamName(id: Int, params: ArrayList<String>) {
        configManagerService.instrumentParamsName[id] = params
    }

    fun setDefaultInstrumentParamName(id: Int) {
        configManagerService.instrumentParamsName[id] = configManagerService.instrumentDefaultPosParams
    }

    // Закладки
    fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        portfolioAndBookmarkService.addItemToCsCodes(bookmarkName, csCode)
    }

    // ======= Параметры =====

    fun askParams(params: ArrayList<String>) {
        // The names are merged into paramModels before book runs again.
        paramModels.addAll(params)

        book()
    }

    // ======= Подписки на сервисы =====
    override fun book() {
        // подписка на параметры, которые есть в сервисе, по типу бумаги
        configManagerService.instrumentParamsName.getOrPut(secModel?.sec?.type ?: 0) { ArrayList() }.forEach {
            // getOrPut leaves an empty list for an unseen security type, and type 0 is used when
            // secModel is null. Only names the market service resolves through getParam are added.
            if (marketService.getParam(it) != null) paramModels.add(it)
        }

        // The base booking runs first; the flag reset and the subscriptions below follow it.
        super.book()
        isProcessTranResult = false

        initOrderCount()

        time = timeFrame?.time ?: 5

        // Each stream update for this csCode refreshes the parameter view. Only the exact,
        // case-sensitive names last, lastchange and change also reformat the price header.
        serviceFlow.onBehaviour(CurDataInfo::class)?.onEach {
            if (secModel?.cSCode == it.csCode) {
                updateParamsLD.postValue(Unit)

                if (it.param.quikName.equals("last") || it.param.quikName.equals("lastchange") || it.param.quikName.equals(
                        "change"
                    )
                ) {
                    updateLastAndLastChange()
                }
            }
        }?.collect(scope)

        // Результаты Транзакций
        serverFlow
            .onPublish(TranResult::class)
            ?.filter { isProcessTranResult }
            ?.onEach { it.newState?.let { data -> onTranResultLD.postValue(data) } }
            ?.collect(scope)

        // Any order change for this instrument triggers a full recount, not an increment.
        serverFlow
            .onBehaviour(Order::class)
            ?.onEach { it.newState?.run { orderCountListener(this) } }
            ?.collect(scope)


        serverFlow
            .onBehaviour(StopOrder::class)
            ?.onEach { it.newState?.run { stopOrderCountListener(this) } }
            ?.collect(scope)

        // Each BuySell update is passed to buySellListener.
        serverFlow
            .onBehaviour(BuySell::class)
            ?.onEach {
                it.newState?.run { buySellListener(this) }
            }?.collect(scope)

        // Notification
        serverFlow
            .onBehaviour(NotificationStartAnswer::class)
            ?.onEach { getNotificationCount() }
            ?.collect(scope)

        // После снятия заявки начинаем обрабатывать результаты транзакций
        serverFlow.onPublish(KillOrderResult::class)?.onEach {
            // Transaction results are forwarded to the UI only after a kill result has arrived.
            isProcessTranResult = true
        }?.collect(scope)
        serverFlow.onPublish(KillStopOrderResult::class)?.onEach {
            isProcessTranResult = true
        }?.collect(scope)

        // Событие запуска метода bookCurData повторно после получения информации по классам/инструментам
        eventFlow
            .onPublish(AppEvents.AppDataReadyEvent::class)
            ?.filter { it.classesLoaded }
            ?.onEach { marketStreamService.unBookAll(); bookCurData() }
            ?.collect(scope)

        // Runs once so the badge has a value before any NotificationStartAnswer arrives.
        scope.launch { getNotificationCount() }

        // Title
        setTitleLD.postValue("${secModel?.sec?.sname} (${secModel?.sec?.scode})")

        // Fills the header from the stream values already held, without waiting for the next
        // update.
        updateLastAndLastChange()
    }

    private fun buySellListener(it: BuySell) {
        // Nothing happens when secModel or its trade class is missing. Depo limits refresh only
        // when isFutures is 0 and the trade's sn matches the security code.
        secModel?.classModel?.tradeClass?.run {
            if (isFutures == 0 && it.sn == secModel?.sec?.scode)
                updateDepoLimitsLD.postValue(Unit)
        }
    }

    private suspend fun getNotificationCount() {
        withContext(serviceThread) {
            // postValue is used because this runs inside serviceThread.
            updateNotificationsCountLD.postValue(notificationService.getNotificationCount(secModel))
        }
    }

    fun initOrderCount() {
        // The storage scans run on serviceThread, while the field write and the signal happen back
        // on Main. For example, 2 active orders, 1 active stop order and 1 active position order
        // give 4 with the stop-order switch on and 3 with it off.
        scope.launch(Dispatchers.Main) {
            var count = 0
            withContext(serviceThread) {
                if (stopOrderSwitchEnable) {
                    count = getOrderCount() + getStopOrderCount() + getPorOrderCount()
                } else {
                    count = getOrderCount() + getPorOrderCount()
                }
            }

            _ordersCount = count
            updateOrderCountLD.postValue(Unit)
        }
    }

    private fun orderCountListener(it: Order) {
        // Only the security code is compared here; the recount itself also matches the class code.
        if (secModel?.sec?.scode == it.scode) {
            initOrderCount()
        }
    }

    private fun stopOrderCountListener(it: StopOrder) {
        if (secModel?.sec?.scode == it.scode) {
            initOrderCount()
        }
    }

    private fun bookCurData() {
        val curDataStart = CurDataStart().also {
            // With no secModel, both codes become empty strings and the request still goes out.
            val ccode = secModel?.classModel?.tradeClass?.ccode ?: ""
            val scode = secModel?.sec?.scode ?: ""
            it.securs.add(
                CurDataStartSec(
                    ccode = ccode,
                    scode = scode
                )
            )

            // The four fixed names are appended after paramModels, so a name already in the set
            // appears twice in the request.
            paramModels.forEach { par ->
                it.params.add(CurDataStartParam(par))
            }

            // Всегда добавляем иначе не работате изменение цен итд
            it.params.add(CurDataStartParam("last"))
            it.params.add(CurDataStartParam("lastchange"))
            it.params.add(CurDataStartParam("change"))
            it.params.add(CurDataStartParam("accruedint"))
        }

        marketStreamService.book(curDataStart)
    }

    override fun bookData() {
        // Config parameters are merged again, so names added earlier through askParams stay
        // alongside them.
        paramModels.addAll(configManagerService.instrumentParams)
        bookCurData()
        bookGraph()

        // Если торговля по котировкам, нужно подписаться на них
        val enableQuotes = secModel?.classModel?.tradeClass?.enableQuotes == 1
        // Quotes are requested only when enableQuotes is exactly 1.
        if (enableQuotes) {
            val startQuote = StartQuote()
            startQuote.c = secModel?.classModel?.tradeClass?.ccode ?: ""
            startQuote.s = secModel?.sec?.scode ?: ""

            sendOff(startQuote)
        }
    }

    private fun bookGraph() {
        secModel?.let {
            // The frame is looked up afresh on every call. Unlike the lazy timeFrame, it follows
            // graph-setting changes made after first access, and it falls back to 5 when the
            // lookup yields null.
            val timeFrame =
                if (configManagerService.isSettingsForAll) InstrumentHelper.timeFrame[configManagerService.graphSettingsOld.lastIndexTimeFrame]
                else InstrumentHelper.timeFrame[configManagerService.graphSettings.mapLastIndexTimeFrame[it.cSCode]]
            graphListener.book(it, timeFrame?.time ?: 5)
        }
    }

    override fun unBook() {
        // The base unbooking runs first, then the gate is closed so no late TranResult reaches the
        // UI.
        super.unBook()
        isProcessTranResult = false

        // Every stream subscription is dropped, not only the ones for this instrument.
        marketStreamService.unBookAll()

        // Отписываемся от котировок
        secModel?.run {
            // StopQuote is sent whenever secModel is set, even when bookData never sent a
            // StartQuote because enableQuotes was not 1.
            sendOff(
                StopQuote(
                    c = classModel.tradeClass.ccode,
                    s = sec.scode
                )
            )
        }
    }

    // Обновление цены последней сделки и её изменения
    fun updateLastAndLastChange() {
        // The price string is empty when the stream has no last value or format returns null.
        // Offering classes show the offering price instead, but the negative flag still comes from
        // last, which is 0.0 when absent.
        secModel?.let { model ->
            val lastValueStr = marketStreamService.getParamValue(model, { _: Double? -> true }, "last")
                ?.let { marketService.format(it.toDouble(), model, "last") ?: "" } ?: ""
            val lastValue = marketStreamService.getParamValue(model, { _: Double? -> true }, "last") ?: 0.0
            val offeringPrice = marketStreamService.getFormattedParamValue(model, OfferingPriceParam().quikName)
                .format(model, OfferingPriceParam().quikName)
            if (model.classModel.tradeClass.isOffering) {
                setLastLD.postValue(Pair(offeringPrice, lastValue < 0.0))
            } else {
                setLastLD.postValue(Pair(lastValueStr, lastValue < 0.0))
            }

            val lastChangeStr = marketStreamService.getFormattedParamValue(model, "lastchange")
            val change = marketStreamService.getParamValue(model, { _: Double? -> true }, "change") ?: 0.0
            val lastChange = marketStreamService.getParamValue(model, { _: Double? -> true }, "lastchange") ?: 0.0
            val changeStr = marketStreamService.getFormattedParamValue(model, "change")
            var result = ""
            // Only strictly positive values get a leading plus. For example, change 1.5 formatted
            // as 1.50 and lastchange 0.8 formatted as 0.80 give "+1.50 (+0.80%)". With no
            // formatted change, an empty string is posted along with the raw change.
            if (changeStr.isNotEmpty()) {
                result = String.format(
                    "%s (%s%%)",
                    (if (change > 0.0) "+" else "") + changeStr,
                    (if (lastChange > 0.0) "+" else "") + lastChangeStr
                )
            }
            setLastChangeLD.postValue(Pair(result, change))
        }
    }


    // Config
    val stopOrderSwitchEnable: Boolean
        get() = configManagerService.stopOrderSwitchEnable

    /**
     * Read from configuration on every access, like the other getters here.
     */
    val fontScale: QFontScale
        get() = configManagerService.fontScale

    val graphsUseFullScreen: Boolean
        get() = configManagerService.graphsUseFullScreen

    // Storage
    fun getOrders() = storageService.getStorage<Order>(QUIKMessageIn.ORDER)?.items.orEmpty()
    /**
     * An absent storage gives an empty list, so the counts become 0 instead of failing.
     */
    fun getPosOrders() = storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER)?.items.orEmpty()
    fun getStopOrders() = storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER)?.items.orEmpty()

    /**
     * An order counts only when its class code, security code and Active status all match. With
     * secModel null, only orders with null codes could match.
     */
    fun getOrderCount(): Int {
        return getOrders()
            .filter { (it.ccode == secModel?.classModel?.tradeClass?.ccode) }
            .filter { (it.scode == secModel?.sec?.scode) }
            .filter { (it.status == OrderStatus.Active.status) }
            .count()
    }

    fun getStopOrderCount(): Int {
        return getStopOrders()
            .filter { (it.ccode == secModel?.classModel?.tradeClass?.ccode) }
            .filter { (it.scode == secModel?.sec?.scode) }
            .filter { (it.status == StopOrderStatus.Active.status) }
            .count()
    }

    /**
     * Position orders have no status filter; QuikUtils.PosOrderUtils.isActive decides which ones
     * count.
     */
    fun getPorOrderCount(): Int {
        return getPosOrders()
            .filter { (it.ccode == secModel?.classModel?.tradeClass?.ccode) }
            .filter { (it.scode == secModel?.sec?.scode) }
            .filter { (QuikUtils.PosOrderUtils.isActive(it)) }
            .count()
    }

    /**
     * Persists the configuration, including tab position and parameter-name lists set here.
     */
    fun save() {
        configManagerService.save()
    }

    fun setSecModel(csCode: String, fromSCode: Boolean = false) {
        // By default the code is resolved through getSecParam; fromSCode uses getSecModel instead.
        // An unknown code leaves secModel null, and timeFrame is not recomputed if it was already
        // read.
        secModel = if (!fromSCode) marketService.getSecParam(csCode)?.secModel
        else marketService.getSecModel(csCode)
    }

}
