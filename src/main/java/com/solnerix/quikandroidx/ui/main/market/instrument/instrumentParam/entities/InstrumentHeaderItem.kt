/*
 * List item that wraps an InstrumentHeaderContent for a header row.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

data class InstrumentHeaderItem(
    override val content: InstrumentHeaderContent
): CommonInstrumentParamItem() {

    /**
     * Stays 0, since nothing in this class reassigns it.
     */
    override var viewType: Int = 0
        private set

    constructor(type: Int) : this (InstrumentHeaderContent(type))
}
