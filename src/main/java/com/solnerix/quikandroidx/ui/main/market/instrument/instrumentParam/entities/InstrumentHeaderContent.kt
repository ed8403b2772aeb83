/*
 * Holds the content of a header row, and its type holds one of the HeaderType codes.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

data class InstrumentHeaderContent(
    var type: Int
): CommonInstrumentParamContent() {

    /**
     * These are codes 0 to 4, but the constructor does not check type against them.
     */
    object HeaderType{
        const val POSITION_HEADER_TYPE = 0
        const val NOTIFICATION_HEADER_TYPE = 1
        const val BOOKMARK_HEADER_TYPE = 2
        const val ORDER_HEADER_TYPE = 3
        const val DETAIL_HEADER_TYPE = 4
    }
}
