/*
 * Builds the list of actions for a bottom sheet about a single order, chosen by the order's type
 * code and current state. book() looks the order up in storage by type code and number, wraps it
 * in an OrdersWrapper, stores it in orderWrapper and then calls showData(). createList dispatches
 * on the same type code to one builder per type. Every list starts with the new-order item. Orders
 * and stop orders add notification, replace and delete items when the wrapper reports the order
 * active, POS orders add only replace and delete, and trades get nothing more.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.orderAction

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.POSOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.OrderHelper
import com.solnerix.quikandroidx.utils.ui.UIExtension

class OrderActionBottomSheetViewModel(
    private val orderType: Int,
    private val orderNumber: Long,
    private val storageService: IStorageService
) : BaseListDialogViewModel<OrderActionBottomSheetItem>() {
    private var orderWrapper: OrdersWrapper? = null

    /**
     * super.book() runs first, then the order is looked up and wrapped before showData(), because
     * the list builders read orderWrapper.
     */
    override fun book() {
        super.book()
        // order types: 1 - order, 2 - stop order, 3 - trade, 4 - POS order
        val wrapper: BaseOrder? = when (orderType) {
            1 -> (storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.orderByNumber?.get(
                orderNumber
            )
            2 -> (storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage)?.orderByNumber?.get(
                orderNumber
            )
            3 -> (storageService.getStorage<Trade>(QUIKMessageIn.TRADE) as? TradeStorage)?.orderByNumber?.get(
                orderNumber
            )
            4 -> (storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER) as? POSOrderStorage)?.orderByNumber?.get(
                orderNumber
            )
            else -> null
        }
        // The order is wrapped even when the lookup gave null, so after book() the wrapper is not
        // null, though its order may be.
        orderWrapper = OrdersWrapper(wrapper)
        showData()
    }

    /**
     * The delete item always comes last when present, so it never draws a divider.
     */
    private fun createDeleteOrderItem() = OrderActionBottomSheetItem(
        OrderActionBottomSheetContent(
            UIExtension.getResString(R.string.order_miss),
            R.drawable.icon_trash_v1
        )
    ).apply {
        showDivider = false
    }

    override fun createList(): ArrayList<OrderActionBottomSheetItem> = when (orderType) {
        1 -> getOrderData()
        2 -> getStopOrderData()
        3 -> getTradeData()
        4 -> getPosOrderData()
        else -> arrayListOf()
    }

    private fun createNewOrderItem() = OrderActionBottomSheetItem(
        OrderActionBottomSheetContent(
            UIExtension.getResString(R.string.order_new),
            R.drawable.icon_order_new
        )
    ).apply {
        // The divider shows only when another row follows. A trade (type 3) gets false. An
        // inactive order gets false, because false != false is false. An active order, or a null
        // wrapper before book(), gets true, since null != false holds.
        showDivider = orderWrapper?.isOrderActive() != false && orderType != 3
    }

    private fun createNotificationItem(): OrderActionBottomSheetItem {
        // Defaults to true when there is no wrapper, no order, or the order is neither an Order
        // nor a StopOrder. In that case the item offers to cancel the notification, with the
        // notification-off icon.
        val hasNotification = orderWrapper?.order?.let { baseOrder ->
            when (baseOrder) {
                is Order -> OrderHelper.hasActiveNotification(baseOrder)
                is StopOrder -> OrderHelper.hasActiveNotification(baseOrder)
                else -> true
            }
        } ?: true
        return OrderActionBottomSheetItem(
            OrderActionBottomSheetContent(
                UIExtension.getResString(if (hasNotification) R.string.order_cancel_notif else R.string.order_notif),
                if (hasNotification) R.drawable.icon_order_notification_off
                else R.drawable.icon_order_notification_on,
            )
        )
    }

    private fun createReplaceOrderItem() = OrderActionBottomSheetItem(
        OrderActionBottomSheetContent(
            UIExtension.getResString(R.string.order_change),
            R.drawable.icon_order_replace
        )
    )

    /**
     * For active orders the order is notification, replace, delete. The delete item's lack of a
     * divider ends the list.
     */
    private fun getOrderData(): ArrayList<OrderActionBottomSheetItem> {
        val result = arrayListOf<OrderActionBottomSheetItem>()
        result.add(createNewOrderItem())
        orderWrapper?.let {
            if (it.isOrderActive()) {
                result.add(createNotificationItem())
                result.add(createReplaceOrderItem())
                result.add(createDeleteOrderItem())
            }
        }
        return result
    }

    /**
     * Same as regular orders but without the notification item.
     */
    private fun getPosOrderData(): ArrayList<OrderActionBottomSheetItem> {
        val result = arrayListOf<OrderActionBottomSheetItem>()
        result.add(createNewOrderItem())
        orderWrapper?.let {
            if (it.isOrderActive()) {
                result.add(createReplaceOrderItem())
                result.add(createDeleteOrderItem())
            }
        }
        return result
    }

    private fun getStopOrderData(): ArrayList<OrderActionBottomSheetItem> {
        val result = arrayListOf<OrderActionBottomSheetItem>()
        result.add(createNewOrderItem())
        orderWrapper?.let {
            if (it.isOrderActive()) {
                result.add(createNotificationItem())
                result.add(createReplaceOrderItem())
                result.add(createDeleteOrderItem())
            }
        }
        return result
    }

    /**
     * Trades never get further actions, matching the divider rule in createNewOrderItem.
     */
    private fun getTradeData(): ArrayList<OrderActionBottomSheetItem> {
        val result = arrayListOf<OrderActionBottomSheetItem>()
        result.add(createNewOrderItem())
        return result
    }
}
