/*
 * Base for order-list rows; every row turns on the ripple flag by default, and the codes below
 * tell the row kinds apart.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItem

abstract class CommonOrderItem : QBaseItem<CommonOrderContent>() {

    override var isNeedRipple = true

    companion object {
        const val ORDER_VT = 0
        const val STOP_ORDER_VT = 1
        const val TRADE_VT = 2
        const val HEADER_VT = 3
    }
}
