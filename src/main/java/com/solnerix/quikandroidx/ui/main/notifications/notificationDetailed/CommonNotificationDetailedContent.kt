/*
 * Abstract content base that the detail items, holders, adapter and diff callback all use as their
 * type.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class CommonNotificationDetailedContent: QBaseItemContent() {
}
