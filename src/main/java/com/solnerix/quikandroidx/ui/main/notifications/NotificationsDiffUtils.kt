/*
 * Compares notification items with the plain QBaseDiffUtils logic and adds nothing to it.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class NotificationsDiffUtils : QBaseDiffUtils<CommonNotificationContent, CommonNotificationItem>()
