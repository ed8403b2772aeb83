/*
 * Wraps instrument content as a list item with view type 0.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

class NotificationDetailedInstrumentItem(
    override val content: NotificationDetailedInstrumentContent,
) : CommonNotificationDetailedItem() {

    override var viewType: Int = 0

}
