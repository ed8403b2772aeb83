package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID

// Слушатель для обработки взаимодействия с элементами в адаптере.
// Этот интерфейс определяет методы, которые вызываются при различных событиях,
// связанных с индикаторами.
interface IIndicatorListener : QBaseItemListener<CommonIndicatorContent> {
    // Метод, вызываемый при изменении состояния активации индикатора
    fun onActivateClick(isChecked: Boolean, indicatorID: IndicatorID)

    // Метод, вызываемый при нажатии на настройки индикатора
    fun onSettingsClick(indicatorID: IndicatorID)
}
