/*
 * Defines a service contract for booking and unbooking streamed market data: by start and stop
 * messages, by per-security quotes, or by a trade class's crossrates. It also covers reading
 * current parameter values by class and security code or by a SecModel, and accepts extra
 * IFakeParam definitions in vararg or list form. Numeric lookups return Double?, so callers must
 * handle a missing value.
 */
package com.solnerix.kmmcore.services.marketstreamservice

import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStop
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel

/**
 * QUIK bidirectional stream
 */
interface IMarketStreamService : IService {
    fun book(start: CurDataStart)
    fun bookQuotes(ccode: String, scode: String)
    fun bookCrossrates(tradeClass: TradeClass)

    fun unBook(curDataStop: CurDataStop)
    fun unBookQuotes(ccode: String, scode: String)
    fun unBookAll()

    /**
     * Several parameter names may be passed, and the filter overloads take a predicate applied to
     * Double? candidates.
     */
    fun getParamValue(ccode: String, scode: String, vararg paramName: String): Double?
    fun getParamValue(ccode: String, scode: String, filter: (Double?) -> Boolean, vararg paramName: String): Double?
    fun getParamValue(
        ccode: String,
        scode: String,
        filter: (Double?) -> Boolean,
        paramsName: List<String>
    ): Double?

    fun getParamValue(secModel: SecModel, filter: (Double?) -> Boolean, vararg paramName: String): Double?
    fun getFormattedParamValue(ccode: String, scode: String, paramName: String): String
    fun getFormattedParamValue(secModel: SecModel, paramName: String): String
    fun getSecParamValue(ccode: String, scode: String, paramName: String): Double?
    fun addExtraParams(vararg params: IFakeParam)
    fun addExtraParams(params: List<IFakeParam>)
}
