/*
 * Row data for one notification: a number, four corner texts and a colour id for the top-right
 * text.
 */
package com.solnerix.quikandroidx.ui.main.notifications

data class NotificationContent(
    val notificationNumber: Long,
    val topLeftValue: String,
    val bottomLeftValue: String,
    val topRightValue: String,
    val bottomRightValue: String,
    val topRightValueColorId: Int
): CommonNotificationContent()
