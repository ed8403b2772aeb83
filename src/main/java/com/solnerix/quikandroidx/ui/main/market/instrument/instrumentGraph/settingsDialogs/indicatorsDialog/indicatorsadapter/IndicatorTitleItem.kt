/*
 * Row model for a title in the indicators list; its view type 0 matches the title holder's key in
 * the adapter.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

data class IndicatorTitleItem(
    override val content: IndicatorTitleContent
) : CommonIndicatorItem() {
    override val viewType: Int = 0
}
