/*
 * Wraps parameter content as a list item with view type 1, distinct from instrument items.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

class NotificationDetailedParamItem(
    override val content: NotificationDetailedParamContent
) : CommonNotificationDetailedItem() {

    override val viewType: Int = 1

}
