/*
 * Keeps track of live market-data subscriptions and caches the latest parameter values received
 * for each security. Callers book or unbook securities with parameter sets. book and unBook run on
 * the service scope, record a key built from the class code, the security code and the sorted
 * parameter names, and queue CurDataStart or CurDataStop messages on the transport. Incoming
 * CurData arrives through onCurData, is written into the market service's security params, cached
 * in lastValues and passed to the notifier as one batch. Reads check registered fake params first,
 * then lastValues; reset and onConnect drop all booking state and create a new scope.
 */
package com.solnerix.kmmcore.services.marketstreamservice

import com.solnerix.kmmcore.messageentities.inmessages.common.CurData
import com.solnerix.kmmcore.messageentities.inmessages.common.Param
import com.solnerix.kmmcore.messageentities.inmessages.common.Sec
import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartParam
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStop
import com.solnerix.kmmcore.messageentities.outmessages.common.StartQuote
import com.solnerix.kmmcore.messageentities.outmessages.common.StopQuote
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MarketStreamService(private val marketService: IMarketService,
                          private val ccs: ICoroutineContextService,
                          private val networkService: ITransport,
                          private val notifier: IMarketStreamServiceNotifier):
                    IMarketStreamService,
                    IMarketStreamServiceSubscriber {

    /**
     * Extra params keyed by quikName. addExtraParams replaces the whole map, and reads check it
     * before lastValues, so a fake param hides any streamed value with the same name.
     */
    private val fakeParams = hashMapOf<String, IFakeParam>()
    /**
     * Keys of the form ccode.makeCSCode(scode) plus sorted parameter names joined with "-". book
     * uses them to skip securities already booked with the same parameter set.
     */
    private val bookedSecs = mutableSetOf<String>()
    /**
     * Written in curDataProcessing under the incoming security key plus parameter name. Read in
     * getSecParamValue under ccode.makeCSCode(scode) plus parameter name.
     */
    private val lastValues = hashMapOf<String, Double>()
    /**
     * A getter, so the context is fetched from ccs again each time it is read, including inside
     * every launch.
     */
    @ObsoleteCoroutinesApi
    private val serviceThread: CoroutineContext
        get() =  ccs.getContext(CoroutineContextType.Calculate)
    /**
     * SupervisorJob lets one failed launch leave the others running. The scope is replaced by
     * reset and only cancelled by killService.
     */
    private var serviceScope = CoroutineScope(SupervisorJob() + serviceThread)
    /**
     * Every security sent in a start message, kept so unBookAll can build one CurDataStop.
     * bookedParams gains the full parameter list on each successful book, so it can hold
     * duplicates.
     */
    private var bookedSecurs = mutableListOf<CurDataStartSec>()
    private var bookedParams = mutableListOf<CurDataStartParam>()

    private var messageProcessor: IBaseMessageProcessor? = null

    /**
     * Cancelling first stops pending book and unBook launches before the collections are cleared.
     * The new scope lets later calls run again. fakeParams and messageProcessor are left as they
     * are.
     */
    override fun reset() {
        serviceScope.cancel()
        serviceScope = CoroutineScope(SupervisorJob() + serviceThread)
        bookedSecurs.clear()
        bookedParams.clear()
        bookedSecs.clear()
        lastValues.clear()
    }

    override val scope: CoroutineScope
        get() = serviceScope

    override val subscriber: IMarketStreamServiceSubscriber
        get() = this


    /**
     * A fake param's string wins. Otherwise the cached double is formatted by the market service,
     * and the result is an empty string when there is no value.
     */
    override fun getFormattedParamValue(secModel: SecModel, paramName: String): String {
        val ccode = secModel.classModel.tradeClass.ccode
        fakeParams[paramName]?.getParamValue(secModel)?.let { return it }
        return getSecParamValue(ccode, secModel.sec.scode, paramName)?.let { v ->
            marketService.format(v, secModel, paramName)
        } ?: ""
    }

    override fun getParamValue(secModel: SecModel, filter: (Double?) -> Boolean, vararg paramName: String): Double? =
        getParamValue(secModel.classModel.tradeClass.ccode, secModel.sec.scode, filter, *paramName)

    /**
     * Same lookup as the SecModel overload, but it first resolves the model, and an unknown
     * security gives an empty string.
     */
    override fun getFormattedParamValue(ccode: String, scode: String, paramName: String): String {
        marketService.getSecModel(ccode, scode)?.let {  secModel ->
            fakeParams[paramName]?.getParamValue(secModel)?.let { return it }
            return getSecParamValue(ccode, scode, paramName)?.let { v ->
                marketService.format(v, secModel, paramName)
            } ?: ""
        } ?: return ""
    }

    /**
     *   Возвращает до первого не нулевого параметра (в скобках - порядок параметров)
    (илли нуль - если все пустые или не объявлены)
     */
    override fun getParamValue(ccode: String, scode: String, vararg paramName: String): Double? =
        paramName.asSequence().map { getSecParamValue(ccode, scode, it) }.firstOrNull { it != null && it!= 0.0 }


    /**
     * The filter sees nullable values, and firstOrNull cannot tell a passing null from no match.
     * With filter {it != null} and params a (none cached) and b (5.0), the result is 5.0.
     */
    override fun getParamValue(ccode: String, scode: String, filter: (Double?) -> Boolean, paramsName: List<String>): Double? =
        paramsName.asSequence().map { getSecParamValue(ccode, scode, it) }.filter(filter).firstOrNull()


   override fun getParamValue(ccode: String, scode: String, filter: (Double?) -> Boolean, vararg paramName: String): Double? =
       paramName.asSequence().map { getSecParamValue(ccode, scode, it) }.filter(filter).firstOrNull()


    /**
     * Unknown securities give null. For "status" and "tradingstatus" a missing value becomes 0.0,
     * while other names stay null.
     */
    override fun getSecParamValue(ccode: String, scode: String, paramName: String): Double? {
        val secModel = marketService.getSecModel(ccode, scode) ?: return null
        return when (paramName) {
            "tradingstatus", "status" -> {
                fakeParams[paramName]?.getParamDoubleValue(secModel) ?:  lastValues[ccode.makeCSCode(scode) + paramName] ?: 0.0
            }
            else -> {
                fakeParams[paramName]?.getParamDoubleValue(secModel) ?: lastValues[ccode.makeCSCode(scode) + paramName]}
        }
    }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    /**
     * Clears before adding, so each call replaces the set. If two params share a quikName, the
     * later one wins.
     */
    override fun addExtraParams(params: List<IFakeParam>) {
        fakeParams.clear()
        params.forEach { fakeParams[it.quikName] = it}
    }

    override fun addExtraParams(vararg params: IFakeParam) {
        fakeParams.clear()
        params.forEach { fakeParams[it.quikName] = it}
    }

    /**
     * The stop message is filled from the lists before they are cleared, so it carries everything
     * booked. When nothing is booked, no message is sent.
     */
    override fun unBookAll() {
        serviceScope.launch(serviceThread){
            if (bookedSecurs.isEmpty())
                return@launch
            val stop = CurDataStop()
            stop.securs.addAll(bookedSecurs)
            stop.params.addAll(bookedParams)
            bookedSecurs.clear()
            bookedParams.clear()
            networkService.addMessageToSendQueue(stop)
            bookedSecs.clear()
        }
    }

    /**
     * paramsString sorts names, so [last, bid] and [bid, last] both give "bid-last" and match the
     * key book stored. Only securities booked with exactly this set stay in stop. The message is
     * queued even if none remain.
     */
    override fun unBook(curDataStop: CurDataStop) {
        serviceScope.launch(serviceThread) {
            val stop = CurDataStop()
            val paramsString =
                curDataStop.params.asSequence().sortedBy { it.quikName }.joinToString("-") { it.quikName }
            stop.params = curDataStop.params

            // only securities that are currently booked with these params are unbooked
            stop.securs = curDataStop.securs.asSequence().filter {
                bookedSecs.contains(it.ccode.makeCSCode(it.scode) + paramsString)
            }.toMutableSet()
            bookedSecs.removeAll(stop.securs.asSequence()
                .map { it.ccode.makeCSCode(it.scode) + paramsString }
                .toList())
            bookedSecurs.removeAll(stop.securs.asSequence().toList())
            // removeAll drops every equal entry, including duplicates added by earlier book calls.
            bookedParams.removeAll(stop.params.toList())
            networkService.addMessageToSendQueue(stop)
        }
    }

    /**
     * Books every security and parameter of the class in one start message, but only when the
     * class type equals 18. For any other type the call does nothing.
     */
    override fun bookCrossrates(tradeClass: TradeClass) {
        val allSecurs = tradeClass.secList
        val allParams = tradeClass.paramList
        val type = tradeClass.type
        val crossRates = type == 18

        fun getSecur(param: Sec): CurDataStartSec {
            return CurDataStartSec(tradeClass.ccode, param.scode)
        }
        val curDataStartSecur = allSecurs.map { getSecur(it) }.toMutableSet()

        fun getParam(param: Param): CurDataStartParam {
            return CurDataStartParam(param.quikName)
        }
        val curDataStartParam = allParams.map { getParam(it) }.toMutableSet()

        if (crossRates && (curDataStartSecur.isNotEmpty() || curDataStartParam.isNotEmpty())) {
            val start = CurDataStart()
            start.params.addAll(curDataStartParam)
            start.securs.addAll(curDataStartSecur)

            book(start)
        }
    }

    /**
     * A security already booked with the same parameter set is left out. The same security with a
     * different set gets a separate key and is booked again.
     */
    override fun book(start: CurDataStart) {
        serviceScope.launch(serviceThread) {
            val paramsString =
                start.params.asSequence().sortedBy { it.quikName }.joinToString("-") { it.quikName }
           val newStart = CurDataStart()
            newStart.params = start.params

            newStart.securs = start.securs.asSequence().filter {
                !bookedSecs.contains(it.ccode.makeCSCode(it.scode) + paramsString)
            }.toMutableSet()
            // No new securities means no message and no state change.
            if (newStart.securs.isEmpty()) return@launch

            bookedSecs.addAll(newStart.securs.asSequence()
                .map { it.ccode.makeCSCode(it.scode) + paramsString}
                .toList())

            bookedSecurs.addAll(newStart.securs.asSequence().toList())
            bookedParams.addAll(newStart.params.toList())
            networkService.addMessageToSendQueue(newStart)
        }
    }

    override fun start() {
        messageProcessor?.start()
    }

    /**
     * The scope is cancelled but not replaced, so later book or unBook launches do not run their
     * bodies until reset creates a new scope.
     */
    override fun killService() {
        serviceScope.cancel()
        messageProcessor?.stop()
        messageProcessor = null
        lastValues.clear()
        fakeParams.clear()
    }

    //---------------------------------СОБЫТИЯ----------------------------------------

    override fun onCurData(curData: CurData) {
        curDataProcessing(curData)
    }

    /**
     * setValue runs for every received value. Only parameters that the class declares through
     * getClassParam are cached and reported, and the notifier is called even with an empty list.
     */
    private fun curDataProcessing(curData: CurData) {
        val params = mutableListOf<CurDataInfo>();

        curData.dataResult.forEach { (secur, values)  ->
            marketService.getSecParam(secur)?.let { secParam ->
                values.forEach { (paramName, value)  ->
                    secParam.setValue(paramName, value)
                    marketService.getClassParam(secParam.secModel.classModel.tradeClass.ccode, paramName)?.apply {
                        params.add(CurDataInfo(secParam.secModel.cSCode, this, value))
                        lastValues[secur + paramName] = value
                    }
                }
            }
        }

        notifier.fireCurDataInfo(params)
    }

    /**
     * Clearing booking state on connect lets the next book calls send start messages again instead
     * of being filtered out as already booked.
     */
    override fun onConnect() {
        reset()
    }

    /**
     * Quote requests bypass booking tracking, so each call queues a new message.
     */
    override fun bookQuotes(ccode: String, scode: String) {
        val quoteReq = StartQuote()
        quoteReq.s = scode
        quoteReq.c = ccode
        networkService.addMessageToSendQueue(quoteReq)
    }

    override fun unBookQuotes(ccode: String, scode: String) {
        val quoteReq = StopQuote()
        quoteReq.s = scode
        quoteReq.c = ccode
        networkService.addMessageToSendQueue(quoteReq)
    }

}
