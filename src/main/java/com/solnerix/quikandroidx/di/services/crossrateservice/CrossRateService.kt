/*
 * Requests current-data parameters for securities as depo limits and class models arrive: one
 * CurDataStart per new class and security pair, and one request covering a whole cross-rate class.
 * Messages come in through the ICrossRateServiceSubscriber callbacks. A successful authorization
 * answer clears the booked pairs, so later depo limits request accruedint and currencyid again.
 * start does nothing until setProcessor has supplied a processor.
 */
package com.solnerix.quikandroidx.di.services.crossrateservice

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.kmmcore.utils.addParams
import com.solnerix.kmmcore.utils.doValidation
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.generatedFromMoneyLimit
import com.solnerix.quikandroidx.networks.sendOff
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CrossRateService(
    private val smFinder: IUtilsService,
    ccs: ICoroutineContextService
) : ICrossRateService, ICrossRateServiceSubscriber {

    /**
     * Context of the Calculate type; the service scope below runs on it.
     */
    private val serviceThread: CoroutineContext = ccs.getContext(CoroutineContextType.Calculate)

    /**
     * Keys built by makeCSCode from class and security codes whose accruedint and currencyid were
     * already requested; addIfAbsent keeps each key once.
     */
    private var bookedAccruedint: CopyOnWriteArrayList<String> = CopyOnWriteArrayList<String>()

    private var crossRateCurrencies = CopyOnWriteArrayList<String>()
    /**
     * Guards the one-time cross-rate request; reset does not clear it, so later class models never
     * send a second one.
     */
    private var curDataWasStarted: Boolean = false

    private var messageProcessor: IBaseMessageProcessor? = null

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its other
     * children.
     */
    private var serviceScope: CoroutineScope = CoroutineScope(SupervisorJob() + serviceThread)

    override val subscriber: ICrossRateServiceSubscriber
        get() = this

    override val scope: CoroutineScope
        get() = serviceScope

    /**
     * Clears only the booked pairs; cross-rate currencies and curDataWasStarted stay as they are.
     */
    override fun reset() {
        bookedAccruedint.clear()
    }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.start()
    }

    override fun init() {
        super.init()
    }

    override fun onAuthAnswer(authAnswer: AuthAnswer) {
        authAnswerProcessing(authAnswer)
    }

    private fun authAnswerProcessing(authAnswer: AuthAnswer) {
        // Only the first callback acts, by clearing the booked pairs; the other two ignore their
        // input.
        authAnswer.doValidation(
            { bookedAccruedint.clear() },
            { _, _ -> },
            { })
    }

    override fun onDepoLimit(depoLimit: DepoLimit) {
        depoLimitProcessing(depoLimit)
    }

    private fun depoLimitProcessing(depoLimit: DepoLimit) {
        val scode: String = depoLimit.scode
        val secModel = smFinder.findSecModel(depoLimit)
        // Prefers the trade class code of the found security model and falls back to the code
        // carried by the depo limit.
        val ccode: String = secModel?.classModel?.tradeClass?.ccode ?: depoLimit.ccode

        val coCode = depoLimit.coCode

        // A known security whose trade class type is not 2 is skipped; a security with no model
        // always passes.
        if (secModel != null && secModel.classModel.tradeClass.type != 2) return

        // The pair is booked before the generatedFromMoneyLimit check, so a pair first seen from a
        // money limit is marked without a request and later depo limits for it send nothing.
        if (bookedAccruedint.addIfAbsent(makeCSCode(ccode, scode))) {
            if (!depoLimit.generatedFromMoneyLimit) {
                val startMessage = CurDataStart()
                startMessage.addParams("accruedint", "currencyid")

                startMessage.securs.add(CurDataStartSec(ccode, scode))
                // Example: ccode "A" with coCode "B" sends two entries; coCode "A" or an empty
                // coCode sends one.
                if (coCode != ccode && coCode.isNotEmpty()) {
                    startMessage.securs.add(CurDataStartSec(coCode, scode))
                }

                startMessage.sendOff()
            }
        }
    }

    override fun onClassModel(classModel: ClassModel) {
        classModelProcessing(classModel)
    }

    private fun classModelProcessing(classModel: ClassModel) {
        // Only the first class model of type 18 is handled; every later call returns here.
        if (curDataWasStarted) return
        if (classModel.tradeClass.type != 18) return

        val startMessage = CurDataStart()
        startMessage.addParams("prevprice", "crossrate")

        classModel.secs.forEach {
            // Codes are appended with no duplicate check.
            crossRateCurrencies.add(it.sec.scode)

            startMessage.securs.add(
                CurDataStartSec(
                    it.classModel.tradeClass.ccode,
                    it.sec.scode
                )
            )
        }

        startMessage.sendOff()
        // Set only after sending, so class models of other types never use up the one-time
        // request.
        curDataWasStarted = true
    }

    override fun killService() {
        super.killService()
    }

    override fun getCrossRateCurrencies(): ArrayList<String> {
        // Returns a copy, so callers can change it without touching the service's list.
        return ArrayList(crossRateCurrencies)
    }
}
