/*
 * Extends the base item listener with callbacks keyed by instrument code: a row tap, a left-icon
 * tap that also gets the row position, and a right-side selected-instrument tap.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import com.solnerix.qui.base.recycler.QBaseItemListener

interface AddSecListener : QBaseItemListener<CommonAddSecContent> {
    fun onInstrumentClick(csCode: String)

    fun onLeftIconInstrumentClick(csCode: String, position: Int)

    fun onRightSelectedInstrumentClick(csCode: String)
}
