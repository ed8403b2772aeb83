package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID

// Класс для контента элементов индикаторов
abstract class CommonIndicatorContent: QBaseItemContent() {
    // Идентификатор индикатора
    abstract val indicatorID: IndicatorID
    // Включен ли индикатор
    abstract var isChecked: Boolean
}
