/*
 * Finds the market security model for a futures holding or a depo limit and derives a trade
 * currency string from it. Depo-limit lookups first try getSecModel with the class code and
 * security code when that code is non-empty, then fall back to a findSecModel search by firm and
 * trade account. Both services come from Koin's global context, so Koin must be started before any
 * method runs.
 */
package com.solnerix.quikandroidx.di.utils

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import org.koin.core.context.GlobalContext

class UtilsService : IUtilsService {

	/**
	 * Resolved from Koin on every access rather than stored in a field.
	 */
	val marketService: IMarketService
		get() = GlobalContext.get().get<IMarketService>()

	val marketStreamService: IMarketStreamService
		get() = GlobalContext.get().get<IMarketStreamService>()

	override fun findSecModel(futHolding: FutHolding): SecModel? =
		marketService.findSecModel(futHolding.sCode, futHolding.firm, { _, _ -> true }, futHolding.tAcc)

	override fun findSecModel(depoLimit: DepoLimit): SecModel? =
		if (depoLimit.ccode.isNotEmpty()) {
			// Example: if ccode is non-empty but has no match, getSecModel returns null and the
			// trade-account search runs instead.
			marketService.getSecModel(depoLimit.ccode, depoLimit.scode)  ?: findSecModelByTradeAcc(depoLimit)
		} else findSecModelByTradeAcc(depoLimit)

	override fun findSecModelForCoCode(depoLimit: DepoLimit): SecModel? =
		if (depoLimit.coCode.isNotEmpty()) {
			// Keyed on coCode, and its fallback passes an extra false argument.
			marketService.getSecModel(depoLimit.coCode, depoLimit.scode) ?: findSecModelForCoCodeFallback(depoLimit)
		} else findSecModelForCoCodeFallback(depoLimit)

	private fun findSecModelByTradeAcc(depoLimit: DepoLimit): SecModel? =
		marketService.findSecModel(depoLimit.scode, depoLimit.firmID, { _, _ -> true }, depoLimit.tradeAcc)

	private fun findSecModelForCoCodeFallback(depoLimit: DepoLimit): SecModel? =
		marketService.findSecModel(depoLimit.scode, depoLimit.firmID, { _, _ -> true }, depoLimit.tradeAcc, false)

	// Trade currency of the security, falling back to the "currencyid" parameter, then to the face unit
	fun getTC(secModel: SecModel): String {
		var tradeCurrency = secModel.sec.tradeCurrency
		if (tradeCurrency.isNotEmpty()) {
			return tradeCurrency
		}
		val formattedParamValue = marketStreamService.getFormattedParamValue(secModel, "currencyid")
		// A null faceUnit counts as empty, so the result is an empty string when no source has a
		// value.
		val faceUnit = secModel.sec.faceUnit ?: ""
		if (tradeCurrency.isEmpty()) {
			tradeCurrency = when {
				formattedParamValue.isNotEmpty() -> formattedParamValue
				faceUnit.isNotEmpty() -> faceUnit
				else -> ""
			}
		}
		return tradeCurrency
	}

	override fun getTradeCurrency(depoLimit: DepoLimit): String =
		findSecModel(depoLimit)?.let { getTC(it) } ?: ""

	override fun getTradeCurrencyByCoCode(depoLimit: DepoLimit): String =
		findSecModelForCoCode(depoLimit)?.let { getTC(it) } ?: ""

	override fun getTradeCurrency(sm: SecModel): String =
		com.solnerix.quikandroidx.di.utils.getTradeCurrency(sm)
}
