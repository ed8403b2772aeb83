/*
 * Depo-limit row wrapping an InstrumentDepoLimitContent payload. The content reference is fixed,
 * but its fields are var, so the row can be changed in place.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit

data class InstrumentDepoLimitItem(
        override val content: InstrumentDepoLimitContent
): CommonInstrumentParamItem() {
    /**
     * Takes the same nine values as the content, in the same order, and forwards each one by name.
     */
    constructor(
            depoLimit: DepoLimit,
            clientCode: String,
            qty: String,
            price: String,
            volume: String,
            change: String,
            symbol: String,
            textColor: Int,
            curr: String
    ): this(InstrumentDepoLimitContent(
            depoLimit = depoLimit,
            clientCode = clientCode,
            qty = qty,
            price = price,
            volume = volume,
            change = change,
            symbol = symbol,
            textColor = textColor,
            curr = curr
    ))

    /**
     * Fixed to DEPO_LIMIT_TYPE, which is 2. It is excluded from equals, so two items compare equal
     * exactly when their contents do. Mutating a content field also changes the item's hashCode.
     */
    override val viewType: Int = DEPO_LIMIT_TYPE
}
