/*
 * Feeds QuikFirebaseMessagingService a RemoteMessage whose only data entry is "alert", then checks
 * that exactly one notification was posted on NotificationConstants.CHANNEL_ID with that text. It
 * takes the intent saved in the notification's PendingIntent, checks that it targets
 * AuthorizationActivity, and launches that activity with it. It then idles the main looper and
 * looks for a showing dialog whose R.id.body holds the same text.
 */
package com.solnerix.quikandroidx.sysServices

import android.app.NotificationManager
import android.os.Bundle
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A push message becomes a notification; tapping it opens the app, which shows the text. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsThePushAndItsTextWhenTapped() {
        val service = Robolectric.setupService(QuikFirebaseMessagingService::class.java)
        // The bundle entries become the message's data, so the service sees "alert" as a data
        // field.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("alert", "SBER above 300") }))

        val app = RuntimeEnvironment.getApplication()
        // single() fails if no notification, or more than one, was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(NotificationConstants.CHANNEL_ID, notification.channelId)
        assertEquals("SBER above 300", shadowOf(notification).contentText)

        // not connected: the tap opens the sign-in screen, which shows the message
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AuthorizationActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(AuthorizationActivity::class.java, tap).setup()
        // Runs the queued main-looper work, so a dialog posted during the activity's start is
        // shown before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Passes if any showing dialog has the message in its body view.
        assertTrue(ShadowDialog.getShownDialogs().any { dialog ->
            dialog.isShowing && dialog.findViewById<TextView>(R.id.body)?.text?.toString() == "SBER above 300"
        })
    }
}
