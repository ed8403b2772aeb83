/*
 * Builds the depo-limit section of the instrument parameter list and appends a header item before
 * it. Depo limits are kept only when they belong to the current security's scode, carry the limit
 * kind configured for their ucode and firm, and have a nonzero current balance. Each kept limit
 * that resolves both its own sec model and a co-code sec model becomes one
 * InstrumentDepoLimitItem, with its position, change, currency and volume formatted. The rows are
 * then sorted by InstrumentDepoLimitComparator, given masks by their sorted position, and
 * appended.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.utils.getCrossRate
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentDepoLimitItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.solnerix.qutils.getSymbol

/**
 * The result is that of ArrayList.addAll, so it is false when no row was built, even though the
 * header was still added.
 */
internal fun InstrumentParamGenerator.addDepoLimitItems(
    list: java.util.ArrayList<CommonInstrumentParamItem>,
    depoLimits: java.util.ArrayList<DepoLimit>,
    secModel: SecModel?
): Boolean {
    // The header goes in before any filtering, so it is present even when no rows follow.
    list.add(InstrumentHeaderItem(0).apply { mask = -1 })

    val items = java.util.ArrayList<InstrumentDepoLimitItem>()
    val dLimits = depoLimits.filter {
        secModel?.sec?.scode == it.scode && tradeSettingsService.getLimitKind(
            it.ucode,
            it.firmID
        ) == it.limitKind && it.cBal != 0.0
    }
    dLimits.forEachIndexed { _, it ->
        val scale = QuikUtils.getValueScale(utilsService.getTradeCurrency(it))
        // These defaults stay in place when no buy/sell position is found for the limit.
        var changeText = "0,00"
        var color = getResColor(R.color.text_main)


        // If the limit has no model of its own, the caller's secModel is used in its place.
        val coCodeModel = utilsService.findSecModel(it) ?: secModel

        if (coCodeModel != null) {
            val sectionModel = utilsService.findSecModelForCoCode(it)
            // A limit without a co-code model produces no row at all.
            if (sectionModel != null) {


                val buySell1 = portfolioAndBookmarkService.getBuySell(it, coCodeModel)
                // The position of the instrument's own model takes precedence over the co-code one
                val buySell2 = portfolioAndBookmarkService.getBuySell(it, sectionModel).let { sectionBuySell ->
                    buySell1 ?: sectionBuySell
                }
                // The rate is 1.0 when both models are the same. Otherwise it is the cross rate
                // for the coCodeModel's trade currency, or its face unit, or an empty string when
                // both are missing.
                val str = if (sectionModel == coCodeModel) {
                    1.0
                } else {
                    getCrossRate(
                        coCodeModel.sec.tradeCurrency.takeIf { str -> str.isNotEmpty() }
                            ?: coCodeModel.sec.faceUnit ?: ""
                    )
                }

                if (buySell2 != null) {
                    val profitLoss = portfolioAndBookmarkService.getChangeVolume(
                        it,
                        sectionModel.sec.type,
                        buySell2
                    )
                    // The sign and color come from buySell2.profitLoss, while the text comes from
                    // getChangeVolume. A zero profitLoss gets no sign and the main text color.
                    val sign = buySell2.profitLoss.takeIf { it > 0.0 }?.run {
                        "+"
                    } ?: ""
                    changeText = "${sign}${profitLoss.format(scale)}"

                    color = if (buySell2.profitLoss < 0.0) {
                        getResColor(R.color.main_red)
                    } else if (buySell2.profitLoss > 0.0) {
                        getResColor(R.color.main_green)
                    } else {
                        getResColor(R.color.text_main)
                    }
                }

                var currency: String
                var currencyFaceUnit: String
                // For type 2, currency comes from valut. When valut is empty, the face-unit symbol
                // is forced to PERCENT while the displayed name comes from the trade currency, the
                // face unit or "PERCENT".
                if (sectionModel.sec.type == 2) {
                    currency = it.valut
                    if (currency.isEmpty()) {
                        currency = QuikUtils.Currency.getFriendlyName(
                            utilsService.getTradeCurrency(it)
                                .takeIf { str -> str.isNotEmpty() }
                                ?: coCodeModel.sec.faceUnit ?: "PERCENT"
                        )
                        currencyFaceUnit = "PERCENT"
                    } else {
                        currencyFaceUnit = currency
                    }
                } else {
                    // For other types, the WAP currency of the instrument's own position is
                    // preferred, with "SUR" shown as "RUB". Otherwise the friendly name of the
                    // trade currency or the face unit is used.
                    currency =
                        buySell1?.positionWAPCurrency?.takeIf { str -> str.isNotEmpty() }.run {
                            if (this != null) {
                                if (this == "SUR") "RUB" else this
                            } else {
                                QuikUtils.Currency.getFriendlyName(
                                    utilsService.getTradeCurrency(it)
                                        .takeIf { str -> str.isNotEmpty() }
                                        ?: coCodeModel.sec.faceUnit
                                        ?: "")
                            }
                        }
                    currencyFaceUnit = currency
                }

                // The balance uses the coCodeModel's qtyScale. The volume is computed with the
                // cross rate found above and formatted with the currency scale.
                val items1 = InstrumentDepoLimitItem(
                    it,
                    getDisplayFormatUcodeName(it.ucode, it.firmID),
                    it.cBal.format(coCodeModel.sec.qtyScale),
                    it.average.format(),
                    portfolioAndBookmarkService.getVolume(it, buySell2, sectionModel, str)
                        .format(scale),
                    changeText,
                    " ${currency.getSymbol()}",
                    color,
                    currencyFaceUnit.getSymbol()
                )
                items.add(items1)
            }
        }
    }

    // The comparator reads the generator's services on every comparison, so the configured sort
    // order applies at sort time.
    val specComparator = InstrumentDepoLimitComparator(this)

    // sortedWith returns a new list and leaves items untouched. Masks are therefore resolved
    // against the sorted list, so they match the displayed order.
    items.sortedWith { item1: InstrumentDepoLimitItem, item2: InstrumentDepoLimitItem ->
        specComparator.invoke(item1, item2)
    }.let { sorted ->
        sorted.forEachIndexed { index, it ->
            it.mask = resolveMask(index, sorted)
        }
        // This return exits addDepoLimitItems itself, not just the let block.
        return list.addAll(sorted)
    }
}
