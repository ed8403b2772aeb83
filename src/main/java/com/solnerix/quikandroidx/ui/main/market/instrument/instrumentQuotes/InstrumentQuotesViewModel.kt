/*
 * Builds the displayed order book for one instrument from the latest server quotes and the user's
 * active orders. book() starts three collectors in scope: a ticker that rebuilds the list, a
 * Quotes stream that only stores the newest snapshot, and an Order stream that triggers a rebuild
 * for active orders on this instrument. Each rebuild takes this instrument's quote by cSCode and
 * splits its lines into buy and sell. It turns them into rows sorted by price times quotesBookMode
 * and marks rows where the user's orders rest. It then posts buy, separator and sell (or the
 * reverse) to processQuotesLD. initSecModel must run first, because a rebuild returns early
 * without secModel.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.common.Quote
import com.solnerix.kmmcore.messageentities.inmessages.common.QuoteLine
import com.solnerix.kmmcore.messageentities.inmessages.common.Quotes
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.kmmcore.utils.ticker
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.market.instrument.CommonQuotesItem
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesSepContent
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesSepItem
import com.solnerix.quikandroidx.ui.main.market.instrument.entities.QuoteInfo
import com.solnerix.quikandroidx.ui.main.market.instrument.entities.QuoteItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.qutils.applyScale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import com.solnerix.kmmcore.utils.getScaleForYield
import com.solnerix.qutils.format
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesContent
import com.solnerix.quikandroidx.ui.main.market.instrument.QuotesItem

class InstrumentQuotesViewModel(
        private val configManagerService: IConfigManagerService,
        private val marketService: IMarketService,
        private val storageService: IStorageService,
        authService: IAuthService,
        ccs: ICoroutineContextService,
        eventFlow: AppEventFlow,
        serviceFlow: ServiceFlow,
        serverFlow: ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * Receives a full new list on each rebuild, posted from the service thread.
     */
    val processQuotesLD = MutableLiveData<List<CommonQuotesItem>>()

    /**
     * Storing a snapshot triggers no rebuild; the next ticker tick or order event draws it.
     */
    private var currentQuotes: Quotes? = null

    /**
     * Null until initSecModel runs.
     */
    var secModel: SecModel? = null

    override fun book() {

        super.book()

        // Each tick rebuilds the list, and this is also how new quote snapshots reach the screen,
        // since the Quotes collector below only stores them.
        ticker(1000, 200)
                .onEach {
                    reprocessQuotesWithOrdersUpdate()
                }
                .collect(scope)

        // If onBehaviour returns null, the chain is skipped and no quotes are ever stored.
        serverFlow.onBehaviour(Quotes::class)
                ?.onNewState()
                ?.onEach {
                    currentQuotes = it
                }
                ?.collect(scope)

        // Only orders with status 1, a positive balance and this instrument's codes trigger a
        // rebuild. ccode and scode are read per event, so they follow the current secModel.
        serverFlow.onBehaviour(Order::class)
                ?.onNewState()
                ?.filter { order -> order.status == 1 && order.balance > 0 }
                ?.filter { order -> order.ccode == ccode && order.scode == scode }
                ?.onEach {
                    reprocessQuotesWithOrdersUpdate()
                }
                ?.collect(scope)

    }

    val ccode: String get() = secModel?.classModel?.tradeClass?.ccode ?: ""
    val scode: String get() = secModel?.sec?.scode ?: ""

    fun initSecModel(csCode: String) {
        secModel = marketService.getSecModelForCSCode(csCode)
    }

    /**
     * Returns the values of orderByNumber, or an empty list when the storage is missing or is not
     * an OrderStorage.
     */
    fun getOrdersFromStorage(): List<Order> {
        return (storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.orderByNumber?.values?.toList()
                ?: listOf()
    }

    private suspend fun processQuotes(sm: SecModel, quote: Quote) {

        withContext(serviceThread) {

            // The sign of the mode sets both the sort direction and the side order. A positive
            // mode sorts prices ascending and puts buy first. A negative mode sorts them
            // descending and puts sell first. Zero makes every sort key 0, so the sort keeps the
            // input order, and sell goes first.
            val quotesBookMode = configManagerService.quotesBookMode

            // Shared by every row of this rebuild, so the maxima gather over both sides. Each row
            // holds the same object and sees the final maxima once the build ends.
            val xInfo = QuoteInfo()

            fun List<Pair<Long, QuoteLine>>.toQuotesItem(): List<QuoteItem> {

                val quotes = this

                return quotes.map { p ->

                    QuoteItem().let {

                        it.quoteInfo = xInfo
                        it.priceRaw = p.first
                        it.price = QuikUtils.getPrice(secModel, p.first)
                        it.b = p.second.b
                        it.s = p.second.s
                        it.by = p.second.by
                        it.sy = p.second.sy

                        // For example, rows with sell volumes 4, 7 and 2 leave maxSellVolume at 7.
                        xInfo.maxSellVolume = maxOf(it.s.toDouble(), xInfo.maxSellVolume)
                        xInfo.maxBuyVolume = maxOf(it.b.toDouble(), xInfo.maxBuyVolume)

                        it
                    }

                }.sortedBy { it.priceRaw * quotesBookMode }


            }

            try {

                val preparedQuotes = quote.lines.toList()

                // Lines with a positive buy volume go to the buy side. All others, including lines
                // where both volumes are zero, go to the sell side.
                val preparedBuyQuotes = preparedQuotes.filter { it.second.b > 0 }
                val preparedSellQuotes = preparedQuotes.filter { it.second.b <= 0 }

                val quotesSep = QuotesSepItem(QuotesSepContent())

                val quotes = listOf<CommonQuotesItem>().toMutableList()

                // Computed once per rebuild and shared by both sides.
                val ordersQtyByPrice = getOrdersQtyByPrice()

                val buy = preparedBuyQuotes.toQuotesItem().toQuotesItems(sm, ordersQtyByPrice)
                val sell = preparedSellQuotes.toQuotesItem().toQuotesItems(sm, ordersQtyByPrice)

                if (quotesBookMode > 0) {
                    quotes += buy + quotesSep + sell
                } else {
                    quotes += sell + quotesSep + buy
                }

                // Set only after both sides are converted, so it covers the whole book.
                xInfo.maxVolume = maxOf(xInfo.maxBuyVolume, xInfo.maxSellVolume)

                // postValue is used because this runs off the main thread. Posts that come faster
                // than the main thread handles them deliver only the latest list.
                processQuotesLD.postValue(quotes)

            } catch (e: Exception) {

                // On any failure nothing is posted, so the previous list stays on screen.
                e.printStackTrace()

            }
        }
    }

    /**
     * Does nothing when there is no instrument, no snapshot yet, or no entry for this instrument's
     * cSCode.
     */
    suspend fun reprocessQuotesWithOrdersUpdate() {
        val sm = secModel?: return
        currentQuotes?.quotes?.get(secModel?.cSCode)?.let {
            processQuotes(sm, it)
        }
    }

    /**
     * Returns an empty map without an instrument. Keys are order prices scaled by sec.scale and
     * signed positive for sell and negative otherwise. Values sum the balances scaled by qtyScale,
     * so two sell orders at one price with balances 3 and 2 share one key holding both scaled
     * balances.
     */
    suspend fun getOrdersQtyByPrice(): Map<Double, Double> {

        val sm = secModel?: return mapOf()

        return withContext(serviceThread) {

            val orders = getOrdersFromStorage()
                    .filter { order -> order.status == 1 && order.balance > 0 }
                    .filter { order -> order.scode == sm.sec.scode && order.ccode == sm.classModel.tradeClass.ccode }

            orders
                    .groupBy { order ->
                        val be =
                                if (order.sell == 1) 1
                                else -1

                        (order.price * be).applyScale(sm.sec.scale)
                    }
                    .mapValues { entry ->
                        entry.value.sumByDouble { order ->
                            order.balance.applyScale(sm.sec.qtyScale)
                        }
                    }

        }

    }

}

/**
 * Matches each row to the order map by its signed, scaled price, so a marker only appears beside
 * orders on the same side. view is true only when a key matches. counter shows the summed quantity
 * with 0 decimals in parentheses, or "" when nothing matches.
 */
fun List<QuoteItem>.toQuotesItems(secModel: SecModel, filteredOrders: Map<Double, Double>): List<QuotesItem> {
    return this.map {
        // Sell-side prices are keyed positive, buy-side negative
        val s = it.priceRaw.applyScale(secModel.sec.scale) * (if (it.s != 0L) 1 else -1)
        val count = filteredOrders[s]
        val view = filteredOrders[s] != null

        val counter = if (count == null) "" else "(${count.format(0)})"

        val item = QuotesContent(
            it.quoteInfo,
            it.price,
            it.b,
            it.s,
            it.by,
            it.sy,
            it.priceRaw,
            secModel.sec.qtyScale,
            secModel.sec.type,
            secModel.getScaleForYield(),
            view,
            counter
        )
        QuotesItem(item).apply { mask = 2 }
    }
}
