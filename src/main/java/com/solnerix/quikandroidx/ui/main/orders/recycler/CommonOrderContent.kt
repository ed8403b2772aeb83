/*
 * Shared base type for the contents of order-list rows, held by CommonOrderItem.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class CommonOrderContent : QBaseItemContent()
