/*
 * Defines the callback through which the indicators dialog reports that it has closed.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IndicatorsDialogListener : BaseDialogFragmentListener {
    fun onIndicatorDialogClose()
}
