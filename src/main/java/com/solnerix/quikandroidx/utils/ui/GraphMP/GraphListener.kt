/*
 * Turns server-published Graph messages into a GraphModel for one security and time frame, then
 * publishes that model on onGraphModel. book sends a StartGraph request and creates the model, and
 * unbook with arguments sends StopGraph and clears it. The isBooking flag decides whether incoming
 * updates are processed at all. Collection starts in init on a Main-dispatcher scope, and the
 * no-argument unbook cancels that scope, which ends collection for this instance.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.solnerix.kmmcore.messageentities.inmessages.common.Graph
import com.solnerix.kmmcore.messageentities.outmessages.common.StartGraph
import com.solnerix.kmmcore.messageentities.outmessages.common.StopGraph
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.publishFlow
import com.solnerix.quikandroidx.networks.sendOff
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class GraphListener {
    private val serverFlow: ServerFlow = GlobalContext.get().get<ServerFlow>()
    /**
     * The scope is never recreated, so after unbook() cancels it, this instance handles no more
     * Graph updates.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var onGraphModel: MutableSharedFlow<GraphModel> = publishFlow()
    private var isBooking: Boolean = false
    var graphModel: GraphModel? = null
        private set

    init {
        serverFlow.onPublish(Graph::class)
            // Graph updates are only handled while a subscription is active
            ?.filter { isBooking }
            ?.onEach {
                // Updates are skipped while there is no model, for example after unbook has
                // cleared it.
                val model = graphModel ?: return@onEach
                val data = it.newState ?: return@onEach
                for (item in data.graph) {
                    // Key parts: class code, security code, time frame. ChartService reads the same
                    // keys split on ','; the class/security separator of makeCSCode is taken too.
                    val names = item.key.split(*charArrayOf(',', '\u00a6'))
                    // For example, a key "A,B,5" gives ccode "A", scode "B" and tf "5".
                    val ccode = names[0]
                    val scode = names[1]
                    val tf = names[2]
                    // The time frame is compared as text, so tf must match Int.toString exactly;
                    // "05" would not match 5.
                    if (model.ccode != ccode || model.scode != scode || model.timeFrame.toString() != tf) continue
                    setData(item, model)
                }
            }
            ?.collect(scope)
    }

    /**
     * Appends every candle in the entry, then sets lastPrice from the stream's "last" parameter,
     * or 0.0 when that parameter is absent.
     */
    fun setData(hashMap: Map.Entry<String, ArrayList<Candle>>, graphModel: GraphModel) {
        for (candle in hashMap.value) {
            graphModel.addCandle(candle)
        }
        val marketStreamService = GlobalContext.get().get<IMarketStreamService>()
        val lastTL2 =
            marketStreamService.getParamValue(graphModel.secModel, { true }, "last")
        graphModel.apply {
            lastPrice = lastTL2 ?: 0.toDouble()
        }
        // Emits only when the model holds candles, so an update with no candles before any have
        // arrived emits nothing.
        if (graphModel.candles.isNotEmpty()) onGraphModel.tryEmit(graphModel)
    }

    fun unbook() {
        scope.cancel()
    }

    fun book(secModel: SecModel, timeFrame: Int) {
        // Only one subscription is active at a time, and a second book call is ignored even for
        // another security.
        if (isBooking) return
        isBooking = true
        val graph = StartGraph()
        graphModel = GraphModel(secModel, timeFrame)
        graph.apply {
            c = secModel.classModel.tradeClass.ccode
            s = secModel.sec.scode
            p = timeFrame
        }
        sendOff(graph)
    }

    fun unbook(secModel: SecModel, timeFrame: Int) {
        if (!isBooking) return
        isBooking = false
        val graph = StopGraph()
        // Clearing the model makes Graph updates that are still in flight return early.
        graphModel = null
        graph.apply {
            c = secModel.classModel.tradeClass.ccode
            s = secModel.sec.scode
            p = timeFrame
        }
        sendOff(graph)
    }
}
