/*
 * Appends the notifications section of an instrument's parameter list to the caller's list,
 * working on Dispatchers.Default. It first adds a header, then one row for each notification that
 * matches the instrument and has status 0, and on tablets it ends with an add button. The header
 * and the button get mask -1. Each notification row gets its mask from resolveMask, based on its
 * position after sorting by seqNumber, so the masks are set only after the sort.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentAddButtonItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentNotificationItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InstrumentParamGenerator.getNotifications(
    list: ArrayList<CommonInstrumentParamItem>,
    notifications: ArrayList<NotificationStartAnswer>,
    isTablet: Boolean,
    secModel: SecModel
) = withContext(Dispatchers.Default) {
    // The header id 1 marks this block as the notifications section. Its mask of -1 sets it apart
    // from the position-based masks of the rows.
    list.add(InstrumentHeaderItem(1).apply { mask = -1 })
    list.addAll(
        notifications.filter {
            // A notification is kept only when its class code and security code both equal the
            // instrument's trade class and security, and its status is exactly 0. A missing class
            // parameter gives an empty paramName rather than null.
            it.classCode == secModel.classModel.tradeClass.ccode
                    && it.secCode == secModel.sec.scode
                    && it.status == 0
        }.map { notification ->
            InstrumentNotificationItem(
                seqNumber = notification.seqNumber,
                paramName = marketService.getClassParam(
                    notification.classCode,
                    notification.dbName
                )?.name
                    .orEmpty(),
                volume = "${QuikUtils.NotificationUtils.getCondition(notification)} ${
                    notification.value.format(
                        notificationScale(secModel, notification.dbName)
                    )
                }"
            )
        }.sortedBy { it.content.seqNumber }
            .also { items ->
                // each item's mask depends on its position in the sorted list
                items.forEachIndexed { index, item -> item.mask = resolveMask(index, items) }
            }
    )
    // Only tablet layouts get an inline button for adding a notification, using the same mask -1
    // as the header.
    if (isTablet) {
        list.add(
            InstrumentAddButtonItem(
                id = 1,
                title = UIExtension.getResString(R.string.tablet_instrument_add_notification)
            ).apply { mask = -1 }
        )
    }
}
