/*
 * Wraps a parameter name and value as a list item for the specification adapter.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

// элемент данных для адаптера спецификации бумаги
data class InstrumentSecParamItem(override val content: InstrumentSecParamContent) : CommonInstrumentParamItem() {
    constructor(
        paramName: String,
        paramValue: String
    ) :
            this(InstrumentSecParamContent(paramName, paramValue))

    /**
     * Differs from the order item's view type 4.
     */
    override val viewType = 7
}
