/*
 * List item for one notification row, reporting the notification view type.
 */
package com.solnerix.quikandroidx.ui.main.notifications

class NotificationItem(override val content: NotificationContent): CommonNotificationItem() {
    override val viewType: Int = NOTIFICATION_TYPE
}
