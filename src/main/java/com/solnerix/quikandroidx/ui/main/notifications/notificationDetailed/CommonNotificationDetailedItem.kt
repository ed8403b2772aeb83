/*
 * Abstract base for detail list items. It carries the two view type keys that the adapter maps to
 * holder factories.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import com.solnerix.qui.base.recycler.entiy.QBaseItem

abstract class CommonNotificationDetailedItem: QBaseItem<CommonNotificationDetailedContent>() {
    companion object {
        const val INSTRUMENT_TYPE = 0
        const val PARAM_TYPE = 1
    }
}
