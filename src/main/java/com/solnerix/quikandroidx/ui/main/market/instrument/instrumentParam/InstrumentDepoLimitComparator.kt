/*
 * Ranks depo-limit rows for display: each row's name, built from its ucode and firm ID, is looked
 * up in the configured ucodesSort list. Listed names rank by their position in that list, unlisted
 * ones rank after it, and ties fall back to dID.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentDepoLimitItem

internal class InstrumentDepoLimitComparator (private val generator: InstrumentParamGenerator) {
    operator fun invoke(
        item1: InstrumentDepoLimitItem,
        item2: InstrumentDepoLimitItem
    ): Int {
        val uCodeDLimit1 = generator.tradeSettingsService.uniqueNameGenerator.getName(
            item1.content.depoLimit.ucode,
            item1.content.depoLimit.firmID
        )
        val uCodeDLimit2 = generator.tradeSettingsService.uniqueNameGenerator.getName(
            item2.content.depoLimit.ucode,
            item2.content.depoLimit.firmID
        )
        val uCodeDLimits = generator.configManagerService.ucodesSort
        // Unlisted rows are shifted past the list. With a list of size 3, a listed name at
        // position 1 gets 1, while an unlisted row with dID 5 gets 8.
        val index1 =
            if (uCodeDLimits.indexOf(uCodeDLimit1) != -1) uCodeDLimits.indexOf(uCodeDLimit1) else item1.content.depoLimit.dID + uCodeDLimits.size
        val index2 =
            if (uCodeDLimits.indexOf(uCodeDLimit2) != -1) uCodeDLimits.indexOf(uCodeDLimit2) else item2.content.depoLimit.dID + uCodeDLimits.size
        // Equal indexes, for example two rows with the same listed name, are ordered by dID.
        return if (index1 == index2) {
            item1.content.depoLimit.dID.compareTo(item2.content.depoLimit.dID)
        } else {
            index1.compareTo(index2)
        }

    }

}
