package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

// Класс для элементов индикаторов, использующихся совместно с RadioButton
data class IndicatorRadioButtonItem(override val content: IndicatorRadioButtonContent): CommonIndicatorItem() {
    /**
     * Differs from CB_VIEW, so radio-button items are laid out separately.
     */
    override val viewType: Int
        get() = RB_VIEW
}
