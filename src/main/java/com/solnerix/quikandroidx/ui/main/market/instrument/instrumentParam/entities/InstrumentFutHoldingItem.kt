/*
 * Wraps an InstrumentFutHoldingContent as a list item, and its secondary constructor builds that
 * content from six raw values passed in the same order.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding

data class InstrumentFutHoldingItem(
    override val content: InstrumentFutHoldingContent
) : CommonInstrumentParamItem() {

    /**
     * This is a body property, so it stays out of equals, hashCode and copy.
     */
    override val viewType: Int = 3

    constructor(
        futHolding: FutHolding,
        clientCode: String,
        qty: String,
        price: String,
        change: String,
        textColor: Int
    ) : this(
        InstrumentFutHoldingContent(
            futHolding,
            clientCode,
            qty,
            price,
            change,
            textColor
        )
    )
}
