/*
 * Checks the two dialogs of the sign-in screen under Robolectric: the root warning, which a
 * test-keys build brings up and whose button finishes the activity, and the access-help dialog
 * opened from the password-request control. A second test shows that a saved IS_CHECK_FINGER
 * setting suppresses the warning even on such a build. Each test builds a LoginScreen and stores
 * it so tearDown can close it, and finds dialogs through shown, which matches the title text.
 */
package com.solnerix.quikandroidx.ui.login

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/** Root warning and access-help dialog of the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class LoginDialogsTest {

    /**
     * Nullable so tearDown does nothing when a test fails before the screen is built; each test
     * stores the screen through also right after constructing it.
     */
    private var login: LoginScreen? = null

    @After
    fun tearDown() {
        login?.close()
    }

    /**
     * Scans the dialogs Robolectric recorded and returns the last one still showing whose title
     * view reads the localized string of titleId, or null when none does;
     * skipsTheRootWarningAfterALogOut relies on that null.
     */
    private fun shown(titleId: Int): Dialog? {
        val title = App.localeContext.getString(titleId)
        return ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == title
        }
    }

    @Test
    fun warnsOnARootedDeviceAndClosesOnRequest() {
        // a build signed with test keys is one of the signs of root the app checks
        ShadowBuild.setTags("test-keys")
        // The tags are set before the activity is built, because the warning is expected right
        // after construction, with no further idling.
        val screen = LoginScreen().also { login = it }

        val warning = shown(R.string.root_message_title)!!
        // the title first, then the message, then the button
        val (title, body, button) = listOf(R.id.title, R.id.body, R.id.negativeButton).map { warning.findViewById<View>(it) }
        assertInWindow(title, body, button)
        assertTopToBottom(title, body, button)
        button.performClick()
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun skipsTheRootWarningAfterALogOut() {
        ShadowBuild.setTags("test-keys")
        // The Koin context is already running here, before any screen is built, so the setting is
        // in place when the activity starts.
        GlobalContext.get().get<IAppSettingsService>().save("IS_CHECK_FINGER", "true", false)
        val screen = LoginScreen().also { login = it }

        assertNull(shown(R.string.root_message_title))
        assertFalse(screen.activity.isFinishing)
    }

    @Test
    fun showsTheAccessHelp() {
        val screen = LoginScreen().also { login = it }
        // The help dialog's body must read exactly login_help_main_text in the app's locale.
        screen.activity.findViewById<View>(R.id.password_request).performClick()

        val help = shown(R.string.login_help_title)!!
        assertEquals(
            App.localeContext.getString(R.string.login_help_main_text),
            help.findViewById<TextView>(R.id.body).text.toString()
        )
    }
}
