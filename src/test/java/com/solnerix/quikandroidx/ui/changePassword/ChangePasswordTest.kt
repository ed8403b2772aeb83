package com.solnerix.quikandroidx.ui.changePassword

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.login.LoginScreen
import com.solnerix.quikandroidx.ui.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** L8: the password change the server demands at sign-in, with the app's password rules. */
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

    private val login by lazy { LoginScreen() }

    @After
    fun tearDown() = login.close()

    @Test
    fun changesAnExpiredPasswordAndSignsIn() {
        login.type(server.url, "renew", "renew123").signIn()
        login.waitFor { login.screen is ChangePasswordFragment && login.screen?.view != null }
        val view = login.screen!!.requireView()
        val newPassword = view.findViewById<EditText>(R.id.change_password_new_password)
        val accept = view.findViewById<View>(R.id.change_password_accept_button)

        // too short for the app's rules: nothing is sent
        newPassword.setText("Ab1")
        accept.performClick()
        assertEquals(
            App.localeContext.getString(R.string.change_password_error_length),
            view.findViewById<TextView>(R.id.change_password_error_text_password).text.toString()
        )

        newPassword.setText("Renew2468")
        accept.performClick()
        login.waitFor { login.idleFor(1); org.robolectric.Shadows.shadowOf(login.activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, login.startedActivity())
    }
}
