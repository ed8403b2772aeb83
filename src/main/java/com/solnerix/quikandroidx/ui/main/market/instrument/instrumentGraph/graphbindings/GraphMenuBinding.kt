/*
 * Gives null-safe access to the graph screen's top menu views, which sit in the idMenuGraph
 * include of a FragmentGraphBinding that may be null. Every getter walks from binding to
 * idMenuGraph on each call, so no view is cached and a cleared binding just yields null. The show
 * and hide methods switch the title, last price and last change views as one group and take the
 * back arrow along.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.graphbindings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solnerix.quikandroidx.databinding.FragmentGraphBinding
import com.solnerix.quikandroidx.utils.ui.QNSButton
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible

@JvmInline
value class GraphMenuBinding(val binding: FragmentGraphBinding?){

    /**
     * Both branches end in landBackVisibility, so hiding the title group also hides the back
     * arrow, and showing it also shows the arrow.
     */
    fun resolveVisibilityForLastAndTitle(show: Boolean) {
        if (show) {
            showLastAndTitle()
        } else {
            hideLastAndTitle()
        }
    }
    fun hideLastAndTitle() {
        idTitle?.gone()
        instrLast?.gone()
        instrLastChange?.gone()

        landBackVisibility(false)
    }
    fun showLastAndTitle() {
        idTitle?.visible()
        instrLast?.visible()
        instrLastChange?.visible()

        landBackVisibility(true)
    }
    /**
     * Touches only the back arrow, so callers can also toggle it on its own; with a null binding
     * every call here does nothing.
     */
    fun landBackVisibility(visibility: Boolean){
        if (visibility){
            btnLandBack?.visible()
        }else{
            btnLandBack?.gone()
        }
    }

    val btnLandBack: View?
        get() = binding?.idMenuGraph?.graphArrowBack

    val graphSelectIndicator: QNSButton?
        get() = binding?.idMenuGraph?.graphSelectIndicator

    val root: ViewGroup?
        get() = binding?.idMenuGraph?.root

    val idTitle: TextView?
        get() = binding?.idMenuGraph?.idTitle

    val instrLast: TextView?
        get() = binding?.idMenuGraph?.instrLast

    val instrLastChange: TextView?
        get() = binding?.idMenuGraph?.instrLastchange

    val isTrendLine: QNSButton?
        get() = binding?.idMenuGraph?.isTrendLine

    val isShowOrder: QNSButton?
        get() = binding?.idMenuGraph?.isShowOrder

    val isEditOrder: QNSButton?
        get() = binding?.idMenuGraph?.isEditOrder

    val graphIsPadding: QNSButton?
        get() = binding?.idMenuGraph?.graphIsPading

    val selectTimePeriod: QNSButton?
        get() = binding?.idMenuGraph?.selectTimePeriod

    val typeGraphView: QNSButton?
        get() = binding?.idMenuGraph?.typeGraphView

    val volumeGraph: QNSButton?
        get() = binding?.idMenuGraph?.volumeGraph

    val space: QNSButton?
        get() = binding?.idMenuGraph?.space

    val timeFrameView: TextView?
        get() = binding?.idMenuGraph?.timeFrameView


}
