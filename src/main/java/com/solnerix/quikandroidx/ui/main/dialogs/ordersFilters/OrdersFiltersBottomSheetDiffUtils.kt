/*
 * Binds the shared list diff base to this dialog's filter content and item types.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class OrdersFiltersBottomSheetDiffUtils : BaseListBottomSheetDiffUtils<OrdersFilterBottomSheetContent, OrdersFilterBottomSheetItem>()
