/*
 * Base list item over the shared content type, with ripple switched on unless a subclass overrides
 * it.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import com.solnerix.qui.base.recycler.entiy.QBaseItem

abstract class CommonNotificationItem: QBaseItem<CommonNotificationContent>() {
    companion object {
        const val HEADER_TYPE = 0
        const val NOTIFICATION_TYPE = 1
    }

    override var isNeedRipple: Boolean = true
}
