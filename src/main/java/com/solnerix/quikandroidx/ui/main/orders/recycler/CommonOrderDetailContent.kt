package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

// информация о конкретной заявке(сделке) для RecyclerView
abstract class CommonOrderDetailContent : QBaseItemContent()
