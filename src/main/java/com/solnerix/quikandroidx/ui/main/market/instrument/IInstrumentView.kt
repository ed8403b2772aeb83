/*
 * Contract for an instrument screen exposing its active tab, instrument, graph listener and graph
 * navigation.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphListener

interface IInstrumentView {
	val activeTab: Int
	val secModel: SecModel?
	fun onGraphBack()
	fun moveToGraph()
	val graph: GraphListener
}
