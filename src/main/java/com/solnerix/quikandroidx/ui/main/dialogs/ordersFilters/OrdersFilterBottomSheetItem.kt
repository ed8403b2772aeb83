/*
 * Wraps filter content so the base list-sheet adapter and view holders can carry it.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class OrdersFilterBottomSheetItem(
    override val content: OrdersFilterBottomSheetContent
) : BaseListBottomSheetItem<OrdersFilterBottomSheetContent>(content)
