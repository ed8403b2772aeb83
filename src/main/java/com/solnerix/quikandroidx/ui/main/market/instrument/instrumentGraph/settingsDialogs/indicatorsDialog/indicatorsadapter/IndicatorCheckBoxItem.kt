package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

// Класс для элементов индикаторов, использующихся совместно с CheckBox
data class IndicatorCheckBoxItem(override val content: IndicatorCheckBoxContent): CommonIndicatorItem(){
    /**
     * Matches IndicatorCheckBoxItem, the only item type CheckBoxIndicatorVH binds.
     */
    override val viewType: Int
        get() = CB_VIEW
}
