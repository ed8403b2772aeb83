/*
 * Base for order-detail rows whose content is a CommonOrderDetailContent; each subclass reports
 * one of the view-type codes below.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItem

abstract class CommonOrderDetailItem : QBaseItem<CommonOrderDetailContent>() {
    companion object {
        const val NAME_VT = 0
        const val PARAM_VT = 1
        const val HEADER_VT = 2
        const val TRADE_VT = 3
    }
}
