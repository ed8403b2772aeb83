/*
 * A base for parameters that total a per-unit security value over the current client's holdings.
 * getParamValue keeps one depo limit per ucode and multiplies each balance by the stream value
 * that subclasses name in getParamOnePosName(). The sum is returned with two decimals.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.qutils.format
import org.koin.core.context.GlobalContext

abstract class DivAndCoup: IFakeParam
{
    // Both services come from the Koin global context at construction, so Koin must already be
    // started.
    val accountService: IPortfolioAndBookmarkService = GlobalContext.get().get()
    val marketStreamService: IMarketStreamService = GlobalContext.get().get()

    override fun getParamValue(secModel: SecModel): String {
        // находим позиции по бумаге
        val positions = accountService.getDepoLimits()
            .filter {
                // Matches the client code built from ucode and firm ID, and the security code
                // built from coCode, or from ccode when coCode is empty.
                NewClientCode(it.ucode, it.firmID).toString() == accountService.lastOpenUcode && makeCSCode(
                    it.coCode.ifEmpty { it.ccode },
                    it.scode
                ) == secModel.cSCode
            }

        // отфильтровать все позиции к единому клиентскому счету
        val possByCode = positions.groupBy { it.ucode }

        val onePositionPerPrimaryDay = possByCode.map {
            // Within each ucode the limit with the largest limitKind wins, e.g. kinds 0 and 2 keep
            // the kind-2 balance.
            it.value.maxByOrNull { it.limitKind }
        }.filterNotNull()

        // When the client holds none of this security, the result is empty and the stream is never
        // queried.
        if (onePositionPerPrimaryDay.isEmpty())
            return ""

        // The filter accepts every value. A null result makes the whole parameter empty rather
        // than zero.
        val securityParameter = marketStreamService.getParamValue(secModel, { true }, getParamOnePosName())

        var summarizedDividend = onePositionPerPrimaryDay.sumOf {
            it.cBal * (securityParameter ?: 0.0)
        }

        return if (securityParameter != null) summarizedDividend.format(2) else ""
    }

    override val caption: String get() {
        return ""
    }

    override fun getParamDoubleValue(secModel: SecModel): Double {
        return 0.0
    }

    abstract fun getParamOnePosName(): String

    override val quikName: String get() {
        return ""
    }
}
