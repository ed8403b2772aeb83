/*
 * Reports whether an order or stop order still has an active notification among the stored start
 * answers. Each check scans the base Storage items for status 0. An Order matches an item of type
 * 1 through orderNum, and a StopOrder matches an item of type 2 through stopOrderNum. The Safety
 * overloads run the same scan, blocking the caller while it runs on serviceThread.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

class NotificationStartAnswerStorage(private val serviceThread: CoroutineContext, notifier: IStorageNotifier): Storage<NotificationStartAnswer>(21081, serviceThread, notifier, true){
    fun hasActiveNotifications(stopOrder: StopOrder): Boolean {
        // Returns on the first matching item; an empty storage or no match yields false.
        val data = items
        data.forEach {
            if (it.status == 0 && it.type == 2 && stopOrder.number == it.stopOrderNum) {
                return true
            }
        }
        return false
    }

    fun hasActiveNotifications(order: Order): Boolean {
        // Same scan as the StopOrder overload, but it pairs type 1 with orderNum instead of type 2
        // with stopOrderNum.
        val data = items
        data.forEach {
            if (it.status == 0 && it.type == 1 && order.number == it.orderNum) {
                return true
            }
        }
        return false
    }

    /**
     * Blocks the calling thread until serviceThread finishes the scan, then returns its Boolean.
     */
    fun hasActiveNotificationsSafety(stopOrder: StopOrder) = runBlocking(serviceThread) { hasActiveNotifications(stopOrder) }
    fun hasActiveNotificationsSafety(order: Order) = runBlocking(serviceThread) { hasActiveNotifications(order) }
}
