/*
 * Holds the single notification channel id that both push message services post to.
 */
package com.solnerix.quikandroidx.sysServices

object NotificationConstants {
    const val CHANNEL_ID = "QAX_CHANNEL"
}
