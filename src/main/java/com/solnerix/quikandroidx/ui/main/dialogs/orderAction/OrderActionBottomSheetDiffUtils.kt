/*
 * Adds no overrides, so comparing rows is left wholly to the base class.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class OrderActionBottomSheetDiffUtils :
    BaseListBottomSheetDiffUtils<OrderActionBottomSheetContent, OrderActionBottomSheetItem>()
