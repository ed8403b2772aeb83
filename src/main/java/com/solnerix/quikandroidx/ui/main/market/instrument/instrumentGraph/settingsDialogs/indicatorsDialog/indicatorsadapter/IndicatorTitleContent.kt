package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID

// Класс для заголовка списка индикаторов
data class IndicatorTitleContent (
    val title: String,
): CommonIndicatorContent() {
    // По умолчанию false, поскольку заголовок не индикатор
    override var isChecked: Boolean = false
    // Указан Title, поскольку заголовок не индикатор
    override val indicatorID: IndicatorID = IndicatorID.Title
}
