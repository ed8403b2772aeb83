/*
 * Defines a listener, extending BaseDialogFragmentListener, that receives a start and end Date
 * plus a nullable title position.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.selecttimeperioddialog

import com.solnerix.qui.base.BaseDialogFragmentListener
import java.util.Date

interface ISelectTimePeriodListener : BaseDialogFragmentListener {
    fun onShowPeriod(dateStart: Date, dateEnd: Date, titlePosition: Int?)
}
