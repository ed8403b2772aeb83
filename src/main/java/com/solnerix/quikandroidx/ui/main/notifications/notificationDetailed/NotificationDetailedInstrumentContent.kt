/*
 * Content of an instrument row: its code plus two display texts.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

data class NotificationDetailedInstrumentContent(
    val csCode: String,
    val topValue: String,
    val bottomValue: String,
): CommonNotificationDetailedContent()
