/*
 * Header list item whose view type is fixed to the header type.
 */
package com.solnerix.quikandroidx.ui.main.notifications

class NotificationHeaderItem(override val content: NotificationHeaderContent): CommonNotificationItem() {
    override var viewType: Int = HEADER_TYPE
        private set
}
