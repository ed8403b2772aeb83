/*
 * Dialog callback contract with a single hook for chart order type changes.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IChartOrderTypeDialogListener : BaseDialogFragmentListener {
    fun onChartOrderTypeChangeListener()
}
