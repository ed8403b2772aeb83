package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.qui.base.recycler.entiy.QBaseItem

// Класс представляет элементы списка индикаторов
abstract class CommonIndicatorItem: QBaseItem<CommonIndicatorContent>() {
  /**
   * View type codes returned by the item subclasses; each layout needs its own distinct value.
   */
  companion object {
      // Заголовок списка
      const val TITLE_VIEW = 0

      // Тип отображения - чекбокс
      const val CB_VIEW = 1

      // Тип отображения - радиокнопка
      const val RB_VIEW = 2
  }
}
