/*
 * Sealed base for list rows, each typed to carry a CommonInstrumentParamContent payload.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

import com.solnerix.qui.base.recycler.entiy.QBaseItem

sealed class CommonInstrumentParamItem: QBaseItem<CommonInstrumentParamContent>() {
    companion object {
        /**
         * These constants run from 0 to 7 with no gaps, one per row kind. Each shown subclass
         * returns one of them as its viewType.
         */
        const val HEADER_TYPE = 0
        const val ADD_BUTTON_TYPE = 1
        const val DEPO_LIMIT_TYPE = 2
        const val FUT_HOLDING_TYPE = 3
        const val ORDER_TYPE = 4
        const val NOTIFICATION_TYPE = 5
        const val BOOKMARK_TYPE = 6
        const val SEC_PARAM_TYPE = 7
    }
}
