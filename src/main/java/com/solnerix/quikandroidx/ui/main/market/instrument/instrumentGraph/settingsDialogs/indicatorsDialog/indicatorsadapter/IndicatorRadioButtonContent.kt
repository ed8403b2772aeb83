package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID

// Класс для контента элементов индикаторов, использующихся совместно с RadioButton
data class IndicatorRadioButtonContent(
    override val indicatorID: IndicatorID,
    override var isChecked: Boolean,
    val color: Int,
    val title: String,
): CommonIndicatorContent()
