/*
 * Bookmark row wrapping an InstrumentBookmarkContent payload.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

data class InstrumentBookmarkItem(
        override val content: InstrumentBookmarkContent
): CommonInstrumentParamItem() {
    /**
     * Passes name positionally as the content's first argument.
     */
    constructor(
            name: String
    ): this(InstrumentBookmarkContent(
            name
    ))

    /**
     * Fixed to BOOKMARK_TYPE, which is 6.
     */
    override val viewType: Int = BOOKMARK_TYPE
}
