package com.solnerix.quikandroidx.di.utils

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.quikandroidx.utils.QuikUtils
import org.koin.core.context.GlobalContext
import kotlin.math.floor

/**
 * Money value of [qty] pieces (lots already multiplied out) at [price].
 *
 * Bonds (security type 2) are priced in percent of the face value, so one piece costs
 * price / 100 × face value; with [withAccruedInt] the accrued interest of one piece is added:
 * [accruedInt] when given, else the streamed "accruedint" parameter. Every other type costs
 * price × qty (futures callers pass qty already multiplied by step price / price step).
 */
fun SecModel.calcVolume(price: Double, qty: Double, accruedInt: Double?, withAccruedInt: Boolean = true): Double {
    if (sec.type != 2 || sec.faceValue == 0.0) return price * qty
    val accrued = if (withAccruedInt) {
        accruedInt ?: GlobalContext.get().get<IMarketStreamService>()
            .getParamValue(classModel.tradeClass.ccode, sec.scode, "accruedint") ?: 0.0
    } else 0.0
    return (price / 100.0 * sec.faceValue + accrued) * qty
}

/**
 * Number of lots that [volume] buys at [price]: the inverse of [calcVolume] for whole lots.
 * Zero when one lot costs nothing.
 */
fun SecModel.calcQty(price: Double, volume: Double): Double {
    val oneLot = calcVolume(price, sec.lot.toDouble(), null)
    return if (oneLot == 0.0) 0.0 else floor(volume / oneLot)
}

/**
 * Trade currency of the security, or its face unit when the trade currency is empty.
 */
fun getTradeCurrency(secModel: SecModel): String =
    secModel.sec.tradeCurrency.ifEmpty { secModel.sec.faceUnit ?: "" }

/**
 * Cross rate of [currency]: the streamed "crossrate" of that currency in the cross-rate class
 * (trade class type 18), i.e. the value of one unit in the base currency. A currency the class
 * does not list (the base currency itself, or an empty name) gives 1.0.
 */
fun getCrossRate(currency: String): Double {
    if (currency.isEmpty()) return 1.0
    val names = setOf(currency, QuikUtils.Currency.getSysName(currency), QuikUtils.Currency.getFriendlyName(currency))
    val crossRateSec = GlobalContext.get().get<IMarketService>().allClasses
        .find { it.tradeClass.type == 18 }?.secs?.find { it.sec.scode in names } ?: return 1.0
    val rate = GlobalContext.get().get<IMarketStreamService>()
        .getParamValue(crossRateSec.classModel.tradeClass.ccode, crossRateSec.sec.scode, "crossrate")
    return if (rate == null || rate == 0.0) 1.0 else rate
}

/**
 * Converts an amount in [fromCurrency] into [toCurrency] through their cross rates:
 * amount × rate(from) / rate(to). Unchanged when either currency is empty or both are the same
 * (RUB, SUR and RUR count as one).
 */
fun Double.getCurrencyValue(fromCurrency: String, toCurrency: String): Double {
    if (fromCurrency.isEmpty() || toCurrency.isEmpty()) return this
    if (QuikUtils.Currency.getFriendlyName(fromCurrency) == QuikUtils.Currency.getFriendlyName(toCurrency)) return this
    return this * getCrossRate(fromCurrency) / getCrossRate(toCurrency)
}
