/*
 * Wraps an InstrumentOrderContent as a list item with view type 4.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

// Элемент данных для адаптера заявок
data class InstrumentOrderItem(override val content: InstrumentOrderContent) : CommonInstrumentParamItem() {
    /**
     * Builds the content from raw fields; orderType must be passed here, unlike the content's
     * default of 0.
     */
    constructor(
        number: Long,
        type: Int,
        buyOrSell: String,
        qty: String,
        price: String,
        volume: String,
        orderType:Int
    ) :
            this(InstrumentOrderContent(number, type, buyOrSell, qty, price, volume, orderType))

    override val viewType = 4
}
