/*
 * Receives the chart type index chosen in the bottom sheet.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IChartTypeDialogListener : BaseDialogFragmentListener {

	fun onChartTypeChangeListener(type: Int)
}
