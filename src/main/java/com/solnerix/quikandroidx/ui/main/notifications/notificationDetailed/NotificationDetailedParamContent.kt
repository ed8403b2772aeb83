/*
 * Content of a parameter row: a name and its value.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

data class NotificationDetailedParamContent(
    val paramName: String,
    val paramValue: String,
): CommonNotificationDetailedContent() {
    /**
     * The one-argument form sets paramValue to an empty string.
     */
    constructor(paramName: String) : this(paramName, "")
}
