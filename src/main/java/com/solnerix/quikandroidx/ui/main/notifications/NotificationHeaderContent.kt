/*
 * Header row data: a title and a drawable resource id for its icon.
 */
package com.solnerix.quikandroidx.ui.main.notifications

data class NotificationHeaderContent(
    val name: String,
    val iconId: Int
) : CommonNotificationContent()
