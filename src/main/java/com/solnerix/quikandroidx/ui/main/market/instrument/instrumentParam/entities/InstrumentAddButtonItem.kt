/*
 * Add-button row whose only primary-constructor value is its content.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

data class InstrumentAddButtonItem(
        override val content: InstrumentAddButtonContent
): CommonInstrumentParamItem() {
    /**
     * Builds the content from a bare id and title.
     */
    constructor(
            id: Int,
            title: String
    ): this(InstrumentAddButtonContent(
            id = id,
            title = title
    ))

    /**
     * Equals and hashCode ignore this value because it sits outside the primary constructor.
     */
    override val viewType: Int = ADD_BUTTON_TYPE
}
