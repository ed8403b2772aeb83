/*
 * Orders limit orders by ascending price; both arguments are cast to Order, so any other type
 * throws.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order

/**
 * Компаратор для сортировки лимитных заявок по цене
 */
class EntityGraphHelperInitLimitOrderLineComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as Order).price, (b as Order).price)
    }
}
