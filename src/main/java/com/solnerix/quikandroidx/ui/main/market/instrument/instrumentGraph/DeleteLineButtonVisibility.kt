package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import androidx.appcompat.widget.AppCompatButton
import com.solnerix.quikandroidx.utils.ui.GraphMP.PriceGraph
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible
import kotlin.Unit

/**
 * Invoked with Unit, so the outcome depends only on priceGraph's current selection and mode.
 */
class DeleteLineButtonVisibility(
    private val priceGraph: PriceGraph,
    private val instrumentFragment: InstrumentGraphFragment
) :
    Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        if (priceGraph.graphHelper.selectedLine != null) {
            // With a selected line the button is only shown in analyze mode; otherwise it is left as is
            if (priceGraph.graphHelper.isAnalyzeLines()) {
                val button: AppCompatButton? = instrumentFragment.getDeleteLineBtn()
                button?.visible()
            }
        } else {
            // Hiding does not depend on analyze mode; a null button is skipped.
            instrumentFragment.getDeleteLineBtn()?.gone()
        }
    }
}
