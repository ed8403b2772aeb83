package com.solnerix.quikandroidx.ui.changePassword

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.ui.login.LoginScreen
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.settings.SettingsFragment
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Changing the password, demanded by the server at sign-in or asked for in the settings. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().useAsJvmTrustStore().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private var login: LoginScreen? = null
    private var main: MainScreen? = null

    @After
    fun tearDown() {
        login?.close()
        main?.close()
    }

    /** Waits for the app's "password changed" message and confirms it. */
    private fun confirmChanged(waitFor: (() -> Boolean) -> Unit) {
        val changed = App.localeContext.getString(R.string.password_changed_success)
        fun message() = ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == changed
        }
        waitFor { message() != null }
        message()!!.findViewById<View>(R.id.positiveButton).performClick()
    }

    @Test
    fun changesAnExpiredPasswordAndSignsIn() {
        val login = LoginScreen().also { login = it }
        // another account's connection saved with its password on this device
        val config = GlobalContext.get().get<IConfigManagerService>()
        config.appendLoginInfo(LoginInfo(server.url, "demo").apply { p = "demo123" })
        login.type(server.url, "renew", "renew123").signIn()
        login.waitFor { login.screen is ChangePasswordFragment && login.screen?.view != null }
        val view = login.screen!!.requireView()
        val newPassword = view.findViewById<EditText>(R.id.change_password_new_password)
        val accept = view.findViewById<View>(R.id.change_password_accept_button)
        // the first start's title (its words in the layout) over the new password; no current password
        login.idleFor(1)
        val title = view.findViewById<TextView>(R.id.change_password_title_text)
        assertEquals(App.localeContext.getString(R.string.change_password_expired), title.text.toString())
        assertTopToBottom(title, newPassword, accept)
        assertFalse(MainScreen.onScreen(view.findViewById(R.id.change_password_old_password)) ||
            MainScreen.onScreen(view.findViewById(R.id.checkBox_old_password)))

        // too short for the app's rules: nothing is sent
        newPassword.setText("Ab1")
        accept.performClick()
        assertEquals(
            App.localeContext.getString(R.string.change_password_error_length),
            view.findViewById<TextView>(R.id.change_password_error_text_password).text.toString()
        )

        newPassword.setText("Renew2468")
        accept.performClick()
        // the server takes it: the app says so and goes on to the main screen when confirmed
        confirmChanged { condition -> login.waitFor { login.idleFor(1); condition() } }
        login.idleFor(2)
        assertEquals(MainActivity::class.java.name, login.startedActivity())
        // the new password is not written into the other account's saved connection
        assertEquals("demo123", config.logins.single { it.login == "demo" }.p)
    }

    /** The password changed from the settings of a signed-in user. */
    @Test
    fun changesThePasswordFromTheSettings() {
        val main = MainScreen(server).signIn("demo", "demo123").also { main = it }
        main.openTab(R.id.more_graph)
        main.navigate(R.id.settings_graph)
        main.screen<SettingsFragment>().requireView().findViewById<View>(R.id.viewChangePassword).performClick()
        val view = main.screen<ChangePasswordFragment>().requireView()

        // the current password over the new one, each named by its hint
        val (old, new) = listOf(R.id.change_password_old_password, R.id.change_password_new_password).map { view.findViewById<EditText>(it) }
        main.idle()
        assertTopToBottom(old, new, view.findViewById(R.id.change_password_accept_button))
        assertEquals(listOf(R.string.change_password_current, R.string.change_password_new).map { App.localeContext.getString(it) },
            listOf(old.hint.toString(), new.hint.toString()))
        old.setText("demo123")
        new.setText("Demo2468")
        view.findViewById<View>(R.id.change_password_accept_button).performClick()
        confirmChanged { condition -> main.waitFor { main.idle(); Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); condition() } }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(MainActivity::class.java.name, Shadows.shadowOf(main.activity).nextStartedActivity?.component?.className)
    }
}
