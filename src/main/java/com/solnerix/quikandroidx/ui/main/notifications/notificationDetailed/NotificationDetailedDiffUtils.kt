/*
 * Diff callback for detail items. All comparison logic is inherited, and nothing is overridden
 * here.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class NotificationDetailedDiffUtils:
    QBaseDiffUtils<CommonNotificationDetailedContent, CommonNotificationDetailedItem>()
