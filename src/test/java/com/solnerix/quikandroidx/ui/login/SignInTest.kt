/*
 * Signs in through LoginScreen against a StubServer started once for the class, then covers the
 * refusals: a wrong password, an empty password field and an address with no server of the test.
 * Each test types a URL, login and password, taps sign in after the debounce, and waits on either
 * a started activity or the error text. A successful sign-in must start MainActivity and store the
 * connection in the config service without its password.
 */
package com.solnerix.quikandroidx.ui.login

import android.view.View
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Sign in from the launcher screen against the stand-in server, and its error paths: a wrong
 * password, an empty field and a server that cannot be reached.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * One StubServer serves every test of the class; it is set up through useAsJvmTrustStore
     * before start and stopped after the last test.
     */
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

    /**
     * JUnit builds a new test instance per test, so each test gets its own lazily built screen;
     * tearDown builds one if a test never touched it.
     */
    private val login by lazy { LoginScreen() }

    @After
    fun tearDown() = login.close()

    @Test
    fun signsInAndOpensTheMainScreen() {
        // One second of main-looper time lets layout run before view positions are read.
        login.type(server.url, "demo", "demo123").idleFor(1)
        // each field on its line, its icon before it and its clear button after it
        val (icon, field, clear) = listOf(R.id.imgLogin, R.id.idLogin, R.id.btnLoginDelete).map { login.activity.findViewById<View>(it) }
        // Icon, field and clear button must run left to right without overlapping, and each must
        // start above the field's bottom, so all three share a line.
        assertTrue(icon.right <= field.left && field.right <= clear.left && icon.top < field.bottom && clear.top < field.bottom)
        assertTopToBottom(field, login.activity.findViewById(R.id.idPassword), login.activity.findViewById(R.id.sign_in_button))
        login.signIn()

        assertEquals(MainActivity::class.java.name, login.startedActivity())
        // the connection is remembered, without the password unless asked to
        val saved = GlobalContext.get().get<IConfigManagerService>().logins
        // Exactly one connection is saved, with the server URL, the login and an empty password.
        assertEquals(listOf(Triple(server.url, "demo", "")), saved.map { Triple(it.url, it.login, it.p) })
    }

    @Test
    fun showsTheRefusalOfAWrongPassword() {
        login.type(server.url, "demo", "wrong").signIn()

        login.waitFor { login.errorText().visibility == View.VISIBLE }
        assertEquals(App.localeContext.getString(R.string.wrong_login_or_password), login.errorText().text.toString())
        // A refused sign-in must start no activity.
        assertNull(shadowOf(login.activity).peekNextStartedActivity())
    }

    @Test
    fun refusesAnEmptyField() {
        login.type(server.url, "demo", "")
        // The button is disabled with an empty password, yet signIn still taps it, and the tap
        // must yield the empty-password message.
        assertFalse(login.activity.findViewById<View>(R.id.sign_in_button).isEnabled)

        login.signIn()
        assertEquals(App.localeContext.getString(R.string.password_cant_be_empty2), login.errorText().text.toString())
    }

    @Test
    fun reportsAServerThatCannotBeReached() {
        login.type("localhost:1", "demo", "demo123").signIn()

        // the app judges the attempt after its idle timeout
        login.idleFor(31)
        login.waitFor { login.errorText().visibility == View.VISIBLE }
        assertEquals(
            App.localeContext.getString(R.string.connection_to_QUIK_server_is_not_available),
            login.errorText().text.toString()
        )
    }
}
