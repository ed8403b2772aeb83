/*
 * Checks where AuthorizationActivity sends the user at launch. With no connection, its navigation
 * host shows LoginFragment. Once a Connected event has been fired on the app event flow, a launch
 * from a notification intent finishes at once and starts MainActivity, passing both notification
 * extras through unchanged. Koin is stopped after each test, so every test starts from a fresh
 * context.
 */
package com.solnerix.quikandroidx.ui.login

import android.content.Intent
import android.os.Looper
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.quikandroidx.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher shows the sign-in screen, or hands over to the main screen when connected. */
@RunWith(RobolectricTestRunner::class)
class RouteOnLaunchTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheSignInScreenWhenNotConnected() {
        assertTrue(LoginScreen().screen is LoginFragment)
    }

    @Test
    fun passesAPushTapOnToTheMainScreenWhenConnected() {
        // Pending main-looper tasks are drained before the event is fired.
        shadowOf(Looper.getMainLooper()).idle()
        // The connected state comes from this event alone; no server is started in this test.
        GlobalContext.get().get<AppEventFlow>()
            .fire(AppEvents.ConnectionStatusEvent(AppEvents.ConnectionState.Connected, ""))
        val push = Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity::class.java)
            .putExtra("NAV_OPEN_NOTIFICATION", true)
            .putExtra("NAV_OPEN_NOTIFICATION_MSG", "SBER above 300")

        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java, push).setup().get()

        // The activity must finish during setup and hand over, rather than show its own screen.
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(true, next.getBooleanExtra("NAV_OPEN_NOTIFICATION", false))
        assertEquals("SBER above 300", next.getStringExtra("NAV_OPEN_NOTIFICATION_MSG"))
    }
}
