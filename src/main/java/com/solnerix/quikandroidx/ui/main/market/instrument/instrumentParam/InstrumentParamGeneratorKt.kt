/*
 * Builds the rows of an instrument's parameter list on the Default dispatcher and reads its step
 * price. getSecParams appends to the caller's list in place: first a header with mask -1, then one
 * row per configured parameter. Each row's mask comes from resolveMask, based on its position
 * among those rows. The caller's list must not be touched elsewhere while the call runs.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentSecParamItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InstrumentParamGenerator.getSecParams(
    list: ArrayList<CommonInstrumentParamItem>,
    isOffering: Boolean,
    secModel: SecModel
) {
    withContext(Dispatchers.Default) {
        list += InstrumentHeaderItem(4).apply {
            mask = -1
        }
        val populateParams = configManagerService.instrumentParams
        val posParams = configManagerService.instrumentPosParams

        val populated: MutableList<String> = mutableListOf()
        // For an offering, the position parameters are used unfiltered; otherwise only parameters
        // that marketService recognises are kept.
        if (isOffering) {
            populated.addAll(posParams)
        } else {
            populated.addAll(populateParams.filter { marketService.getParam(it) != null })
        }

        populated.forEachIndexed { i, config ->
            val paramModel = marketService.getParam(config)
            val quikName = paramModel?.quikName
            val paramValue = if (quikName != null) {
                marketStreamService.getFormattedParamValue(secModel, quikName)
            } else ""
            list += InstrumentSecParamItem(paramModel?.name ?: ":", paramValue).apply {
                // For three rows the masks are 0, 2 and 1.
                mask = resolveMask(i, populated)
            }
        }
    }
}

// -1 for an empty list, 3 for a single item, otherwise 0 for the first, 1 for the last and 2 for the rest
fun resolveMask(index: Int, list: List<*>): Int =
    when (list.size) {
        0 -> -1
        1 -> 3
        else -> when (index) {
            0 -> 0
            // With two items, index 1 matches this branch and gets 1.
            list.size - 1 -> 1
            else -> 2
        }
    }

internal suspend fun InstrumentParamGenerator.getStepPrice(secModel: SecModel): Double? {
    var res: Double? = null
    withContext(Dispatchers.Default) {
        // The predicate accepts every value, null included. res is assigned inside withContext and
        // read only after that call returns.
        res = marketStreamService.getParamValue(secModel, { _: Double? -> true }, "stepprice")
    }
    return res
}
