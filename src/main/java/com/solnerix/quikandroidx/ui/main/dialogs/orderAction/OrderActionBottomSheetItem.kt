/*
 * Wraps one action content as a list item, exposing it as the typed content property.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class OrderActionBottomSheetItem(override val content: OrderActionBottomSheetContent) :
    BaseListBottomSheetItem<OrderActionBottomSheetContent>(content)
