/*
 * Diff utility for the orders list, typed on CommonOrderContent and CommonOrderItem.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class OrderDU : QBaseDiffUtils<CommonOrderContent, CommonOrderItem>()
