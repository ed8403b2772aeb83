/*
 * Sorts StopOrderEntity items by ascending price; an argument of any other type fails the cast.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

/**
 * Компаратор для сортировки стоп-заявок по цене
 */
class EntityGraphHelperInitStopOrderLineComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as StopOrderEntity).price, (b as StopOrderEntity).price)
    }
}
