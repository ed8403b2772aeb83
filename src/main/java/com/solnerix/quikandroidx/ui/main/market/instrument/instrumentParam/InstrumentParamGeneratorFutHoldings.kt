/*
 * Builds the futures-holding section of the instrument parameter list: a header item, then one
 * InstrumentFutHoldingItem per holding. A holding is kept only if it has a nonzero cePos, matches
 * the current security's scode and resolves a sec model. The variation margin is shown with a sign
 * and a red or green color, and each row's mask comes from its index among the kept holdings.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentFutHoldingItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format

internal fun InstrumentParamGenerator.addFutHoldingItems(
    list: java.util.ArrayList<CommonInstrumentParamItem>,
    futHoldings: java.util.ArrayList<FutHolding>,
    secModel: SecModel?
) {
    list.add(InstrumentHeaderItem(0).apply { mask = -1 })

    futHoldings.filter {
        it.cePos != 0L && it.sCode == secModel?.sec?.scode && utilsService.findSecModel(it) != null
    }.let { holdings ->
        holdings.forEachIndexed { index, it ->

            var color = getResColor(R.color.text_main)
            // A NaN or zero vmPos shows "0,00" in the main text color. Positive values get a "+"
            // and green, negative ones red.
            val vmPos = if (!it.vmPos.isNaN() && it.vmPos != 0.0) {
                val sign = it.vmPos.takeIf { it > 0.0 }?.run { "+" } ?: ""
                color = if (it.vmPos < 0.0) {
                    getResColor(R.color.main_red)
                } else {
                    getResColor(R.color.main_green)
                }
                "${sign}${it.vmPos.applyScale(2).format(2)}"
            } else "0,00"

            list.add(
                InstrumentFutHoldingItem(
                    it,
                    it.tAcc,
                    it.cePos.toDouble().format(secModel?.sec?.qtyScale ?: 0),
                    QuikUtils.getPrice(secModel,it.epPos),
                    vmPos,
                    color
                ).apply {
                    // The mask is resolved against the filtered holdings, so the indices line up
                    // with the rows actually added.
                    this.mask = resolveMask(index, holdings)
                })

        }
    }
}
