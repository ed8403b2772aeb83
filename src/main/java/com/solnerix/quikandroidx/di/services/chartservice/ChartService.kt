/*
 * Keeps chart state for one instrument and timeframe at a time: it sends StartGraph/StopGraph
 * requests for the current pair, routes incoming Graph candles into the matching GraphModel and
 * passes that model to the notifier. startGraph always unsubscribes the previous pair before
 * changing curSecModel/curTimeframe and then subscribes the new pair. The model swap runs on the
 * Calculate coroutine context, while the subscription calls run on the caller's thread. The class
 * also holds per-timeframe zoom matrices, per-instrument selection info and a saved translate, and
 * gathers orders, stop orders, trades, depo limits and futures holdings from storage for the
 * current instrument.
 */
package com.solnerix.quikandroidx.di.services.chartservice

import android.graphics.Matrix
import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.solnerix.kmmcore.messageentities.inmessages.common.Graph
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.outmessages.common.StartGraph
import com.solnerix.kmmcore.messageentities.outmessages.common.StopGraph
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.DepoLimitStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.FutHoldingsStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.SelectInfoEntryModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class ChartService(
    coroutineContextService: ICoroutineContextService,
    val notifier: IChartServiceNotifier,
    val storageService: IStorageService,
    val portfolioAndBookmarkService: IPortfolioAndBookmarkService
) :
    IChartService, IChartServiceSubscriber {

    /**
     * Set to true each time startGraph builds a fresh GraphModel. It is read and written through
     * reCalcEnabled.
     */
    private var reCalcEnable: Boolean = false
    private var savedIndexTranslate: Float? = null
    /**
     * The Calculate context backs both the scope that replaces models and the withContext block
     * that filters trade entities.
     */
    private val serviceThread = coroutineContextService.getContext(CoroutineContextType.Calculate)
    private val coroutineScope = CoroutineScope(serviceThread)
    /**
     * Holds a copy of the model that was current just before the last switch, built with
     * GraphModel(it).
     */
    private var oldGraphModel: GraphModel? = null
    var currentGraphModel: GraphModel? = null
    var messageProcessor: IBaseMessageProcessor? = null
    var curSecModel: SecModel? = null
    var curTimeframe: Int? = null
    /**
     * Keyed by the cscode string passed in by callers, so each instrument keeps its own selection
     * entry.
     */
    val selectedInfo = HashMap<String, SelectInfoEntryModel>()
    /**
     * Filled in pairs by saveScaleMatrix, so the main and indicator maps always get the same
     * timeframe key together.
     */
    var graphSavedScales: HashMap<TimeFrameTitle, Matrix> = HashMap()
    var indicatorSavedScales: HashMap<TimeFrameTitle, Matrix> = HashMap()

    /**
     * Starts the processor first and then sends StartGraph. If curSecModel or curTimeframe is
     * null, only the processor is started.
     */
    fun bookChart() {
        messageProcessor?.start()
        subscribeOnInstrumentGraph()
    }

    override val subscriber: IChartServiceSubscriber
        get() = this

    /**
     * Emits exactly one map. If curSecModel is null, that map is empty. Otherwise it has five
     * entries keyed by the entity class simple names, with "undefined" as the fallback key.
     */
    override fun collectTradeEntities(): Flow<HashMap<String, List<*>>> {
        return flow<HashMap<String, List<*>>> {
            val resMap = HashMap<String, List<*>>()
            curSecModel?.let { secModel ->
                val ccode = secModel.classModel.tradeClass.ccode
                val scode = secModel.sec.scode
                withContext(serviceThread){
                    resMap[Order::class.simpleName?:"undefined"] =
                        getOrders(ccode, scode)
                    resMap[StopOrder::class.simpleName?:"undefined"] =
                        getStopOrders(ccode, scode)
                    resMap[Trade::class.simpleName?:"undefined"] =
                        getTrades(ccode, scode)
                    resMap[DepoLimit::class.simpleName?:"undefined"] =
                        getDepoLimits(scode)
                    resMap[FutHolding::class.simpleName?:"undefined"] =
                        getFutHoldings(scode)
                }
            }
            emit(resMap)
        }
    }

    /**
     * Keeps a limit only when its scode matches, its limitKind equals the kind the portfolio
     * service picks for its ucode/firmID, and its cBal is non-zero. A missing storage, or one of
     * another type, gives an empty list.
     */
    fun getDepoLimits(scode: String): List<DepoLimit> {
        return (storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT)
                as? DepoLimitStorage)?.items?.filter {
            it.scode == scode &&
                    portfolioAndBookmarkService.getLimitKind(
                        it.ucode,
                        it.firmID
                    ) == it.limitKind &&
                    it.cBal != 0.0
        } ?: emptyList()
    }

    /**
     * Keeps holdings with a non-zero cePos and a matching sCode. Because curSecModel != null is
     * checked for every item, the result is empty when no instrument is selected.
     */
    fun getFutHoldings(scode: String): List<FutHolding> {
        return (storageService.getStorage<FutHolding>(QUIKMessageIn.FUT_HOLDING)
                as? FutHoldingsStorage)?.items?.filter { it.cePos != 0L && it.sCode == scode && curSecModel != null }
            ?: emptyList()
    }

    override fun getIndicatorSavedScaleMatrix(timeFrame: TimeFrameTitle): Matrix? {
        return indicatorSavedScales[timeFrame]
    }

    override fun getMainSavedScaleMatrix(timeFrame: TimeFrameTitle): Matrix? {
        return graphSavedScales[timeFrame]
    }

    override fun getOldGraphModel(): GraphModel? {
        return oldGraphModel
    }

    /**
     * Only orders with status 1 that QuikUtils.OrderUtils.isLimit accepts, matched on both class
     * code and security code.
     */
    fun getOrders(ccode: String, scode: String): List<Order> {
        return (storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.items?.filter {
            it.status == 1 && it.scode == scode && it.ccode == ccode && QuikUtils.OrderUtils.isLimit(
                it
            )
        } ?: emptyList()
    }

    /**
     * Exposes the private reCalcEnable flag directly, with no extra logic in the getter or setter.
     */
    override var reCalcEnabled: Boolean
        get() = reCalcEnable
        set(newValue) {
            reCalcEnable = newValue
        }

    override fun getSavedIndexTranslate(): Float? {
        return savedIndexTranslate
    }

    override fun getSelectInfo(cscode: String): SelectInfoEntryModel? {
        return selectedInfo[cscode]
    }

    /**
     * Orders with stopOrderType 2 are matched on their coCCode/coSCode pair. Every other type is
     * matched on its own ccode/scode. In both cases only status 1 is kept.
     */
    fun getStopOrders(ccode: String, scode: String): List<StopOrder> {
        return (storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage)
            ?.items?.filter {
                it.status == 1 &&
                        if (it.stopOrderType == 2) {
                            it.coCCode == ccode && it.coSCode == scode
                        } else {
                            it.scode == scode && it.ccode == ccode
                        }
            } ?: emptyList()
    }

    /**
     * Unlike orders, trades get no status filter. Every trade for the class and security pair is
     * returned.
     */
    fun getTrades(ccode: String, scode: String): List<Trade> {
        return (storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage)?.items?.filter {
            it.scode == scode && it.ccode == ccode
        } ?: emptyList()
    }

    /**
     * Nothing happens while no model exists. For a model with ccode "A", scode "B" and timeFrame
     * 5, only entries keyed "A,B,5" are applied and all other keys are skipped.
     */
    override fun onGraph(graph: Graph) {
        currentGraphModel?.apply {
            for (entry in graph.graph) {
                // key holds class code, security code and timeframe
                entry.key.split(',').let {
                    if (ccode == it[0] && scode == it[1] && timeFrame.toString() == it[2]) {
                        setData(entry, this)
                    }
                }
            }
        }
    }

    override fun removeSelectedInfo(cscode: String) {
        selectedInfo.remove(cscode)
    }

    override fun saveIndexTranslate(index: Float?) {
        savedIndexTranslate = index
    }

    override fun saveScaleMatrix(
        graphMatrix: Matrix,
        indicatorMatrix: Matrix,
        timeFrame: TimeFrameTitle
    ) {
        graphSavedScales[timeFrame] = graphMatrix
        indicatorSavedScales[timeFrame] = indicatorMatrix
    }

    override fun saveSelectedInfo(cscode: String, data: SelectInfoEntryModel) {
        selectedInfo[cscode] = data
    }

    /**
     * Candles are appended in the order they arrive. The last price is then refreshed for every
     * batch.
     */
    fun setData(
        data: Map.Entry<String, ArrayList<Candle>>,
        graphModel: GraphModel
    ) {
        data.value.forEach {
            graphModel.addCandle(it)
        }

        // The market stream service is looked up from the global Koin context on each call, not
        // injected through the constructor.
        val paramValue = GlobalContext.get()
            .get<IMarketStreamService>(IMarketStreamService::class)
            .getParamValue(graphModel.secModel, { true }, "last")

        // A missing "last" value becomes 0.0, so lastPrice is never null after this call.
        graphModel.lastPrice = paramValue ?: 0.0

        // The check is on the model's accumulated candles, not this batch, so an empty batch still
        // notifies once the model holds data.
        if (graphModel.candles.isNotEmpty()){
            notifier.fireGraphModel(graphModel)
        }

    }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.start()
    }

    /**
     * The unsubscribe runs while curSecModel and curTimeframe still hold the previous pair. A new
     * model is built only when the instrument or timeframe changes, or when no timeframe was set
     * yet. Otherwise the existing model is kept and the subscription is simply re-sent.
     */
    override fun startGraph(secModel: SecModel, timeframe: Int, period: Pair<Date?, Date?>?) {
        unBookChart()
        if (secModel != curSecModel || curTimeframe == null || timeframe != curTimeframe) {
            curSecModel = secModel
            curTimeframe = timeframe
            // The swap happens asynchronously on the Calculate context, so bookChart below can run
            // before currentGraphModel is replaced.
            coroutineScope.launch {
                currentGraphModel?.let {
                    oldGraphModel = GraphModel(it)
                }
                currentGraphModel = GraphModel(secModel, timeframe)
                reCalcEnable = true
            }
        }
        bookChart()
    }

    /**
     * curSecModel and curTimeframe are left unchanged, so a later startGraph with the same pair
     * keeps the existing model.
     */
    override fun stopGraph() {
        unBookChart()
    }

    fun subscribeOnInstrumentGraph() {
        curSecModel?.let { sModel ->
            curTimeframe?.let { timeFrame ->
                sendOff(StartGraph().apply {
                    c = sModel.classModel.tradeClass.ccode
                    s = sModel.sec.scode
                    p = timeFrame
                })
            }
        }
    }

    /**
     * Stops the processor before sending StopGraph, which mirrors the order used in bookChart.
     */
    fun unBookChart() {
        messageProcessor?.stop()
        unsubscribeCurrentGraph()
    }

    fun unsubscribeCurrentGraph() {
        curSecModel?.let { sModel ->
            curTimeframe?.let { timeFrame ->
                sendOff(StopGraph().apply {
                    c = sModel.classModel.tradeClass.ccode
                    s = sModel.sec.scode
                    p = timeFrame
                })
            }
        }
    }

}
