/*
 * Tests the background session service under the App that Robolectric creates, using its Koin
 * context, which is stopped after each test. In the first test, startQuikService starts nothing
 * until the config's workInBackground is set; after that, it starts a service with
 * INIT_APP_ACTION. The second test fires Connected on AppEventFlow, builds QuikService with that
 * action and waits for its foreground notification. It then fires Disconnected and waits for the
 * foreground state to end. The service's work finishes asynchronously, so both outcomes are polled
 * with waitFor.
 */
package com.solnerix.quikandroidx.sysServices

import android.app.NotificationManager
import android.os.Looper
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.QuikForegroundService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The service that keeps the session while the app is in the background, when enabled. */
@RunWith(RobolectricTestRunner::class)
class BackgroundServiceTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls for up to 10 s. Each round runs the main looper's queued tasks, then sleeps 20 ms so
     * other threads can progress; one last check after the loop fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun startsOnlyWhenEnabled() {
        val app = RuntimeEnvironment.getApplication()
        app.startQuikService()
        // nextStartedService takes the entry off the shadow's queue, so the check below sees only
        // the second start.
        assertNull(shadowOf(app).nextStartedService)

        // The same config object the app registered in Koin, so startQuikService reads the new
        // value.
        GlobalContext.get().get<IConfigManagerService>().workInBackground = true
        app.startQuikService()
        assertEquals(QuikForegroundService.INIT_APP_ACTION, shadowOf(app).nextStartedService.action)
    }

    @Test
    fun showsItsNotificationUntilTheConnectionIsLost() {
        // started once connected, as the main screen does
        shadowOf(Looper.getMainLooper()).idle()
        val events = GlobalContext.get().get<AppEventFlow>()
        events.fire(AppEvents.ConnectionStatusEvent(AppEvents.ConnectionState.Connected, ""))
        val start = android.content.Intent(RuntimeEnvironment.getApplication(), QuikService::class.java)
            .setAction(QuikForegroundService.INIT_APP_ACTION)
        // create() then startCommand(flags 0, startId 1) delivers the start intent to
        // onStartCommand.
        val service = Robolectric.buildService(QuikService::class.java, start).create().startCommand(0, 1).get()

        waitFor { shadowOf(service).lastForegroundNotification != null }
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("QAX_DEFAULT", notification.channelId)
        assertEquals(App.localeContext.getString(R.string.app_background_service), shadowOf(notification).contentTitle)

        events.fire(AppEvents.ConnectionStatusEvent(AppEvents.ConnectionState.Disconnected, ""))
        // isForegroundStopped becomes true once the service leaves the foreground after the
        // Disconnected event.
        waitFor { shadowOf(service).isForegroundStopped }
    }
}
