/*
 * Sets the contract for turning a detail item M and optional extra items A into recycler rows; by
 * default there are no extra items.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailgenerators

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.DetailInfoItem
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderDetailItem

abstract class CommonOrderDetailsGenerator<M: DetailInfoItem, A: DetailInfoItem> {
    abstract fun generateList(order: M, addItems: List<A> = emptyList()) : List<CommonOrderDetailItem>
}
