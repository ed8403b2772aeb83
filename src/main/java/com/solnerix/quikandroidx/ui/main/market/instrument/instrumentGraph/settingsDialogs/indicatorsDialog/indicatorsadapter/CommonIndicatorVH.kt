package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.QBaseViewHolder

// Общий класс для ViewHolder - основа для различных типов отображения индикаторов
abstract class CommonIndicatorVH<T : ViewBinding>(binding: T) :
    QBaseViewHolder<CommonIndicatorContent, CommonIndicatorItem>(binding)
