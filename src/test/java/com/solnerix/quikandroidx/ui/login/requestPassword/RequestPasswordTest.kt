/*
 * Walks the password recovery flow against a StubServer started once for the class. The login
 * typed on the sign-in screen carries over to the recovery form. The first step takes the login,
 * e-mail and consent and sends them. The second step shows only the code field and a timer, and
 * each complete four-digit code is sent as soon as it is typed. Views are checked for position and
 * visibility after a second of looper time, and server answers are awaited with waitFor polling.
 */
package com.solnerix.quikandroidx.ui.login.requestPassword

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.quikandroidx.R
import androidx.core.graphics.ColorUtils
import com.solnerix.quikandroidx.ui.login.LoginScreen
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Recovering the password with a code the broker sends by e-mail. */
@RunWith(RobolectricTestRunner::class)
class RequestPasswordTest {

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
     * A lazily built screen, one per test instance, which tearDown closes.
     */
    private val login by lazy { LoginScreen() }

    @After
    fun tearDown() = login.close()

    @Test
    fun resetsThePasswordWithTheMailedCode() {
        // The password stays empty; only the login must reach the recovery form.
        login.type(server.url, "demo", "")
        login.activity.findViewById<View>(R.id.getPassword).performClick()
        login.waitFor { login.screen is RequestPasswordFragment && login.screen?.view != null }
        val view = login.screen!!.requireView()
        val title = view.findViewById<TextView>(R.id.headTitle)
        assertEquals("Password recovery", title.text.toString())
        assertEquals("demo", view.findViewById<TextInputLayout>(R.id.login).editText!!.text.toString())

        // one step at a time: first the login, the e-mail, the consent (with its words) and Send
        fun views(vararg ids: Int) = ids.map { view.findViewById<View>(it) }.toTypedArray()
        val loginStep = views(R.id.login, R.id.email, R.id.check, R.id.btnSendLogin)
        val pin = view.findViewById<EditText>(R.id.pin)
        // One second of looper time lets layout finish before positions are asserted.
        login.idleFor(1)
        assertInWindow(title, *loginStep)
        assertTopToBottom(title, *loginStep)
        assertTrue(view.findViewById<TextView>(R.id.check).text.isNotBlank())
        // The code field exists from the start but must not show during the first step.
        assertFalse(MainScreen.onScreen(pin))

        view.findViewById<TextInputLayout>(R.id.email).editText!!.setText("demo@example.com")
        view.findViewById<View>(R.id.check).performClick()
        view.findViewById<View>(R.id.btnSendLogin).performClick()
        // The title's text changes once the server has accepted the request, which marks the
        // switch to the code step.
        login.waitFor { title.text.startsWith("A code has been sent") }
        // then the code under the title, its timer's white count on a dark colour
        login.idleFor(1)
        assertInWindow(title, pin)
        assertTopToBottom(title, pin)
        // None of the first step's views may still show once the code step is up.
        assertFalse(loginStep.any { MainScreen.onScreen(it) })
        val timer = view.findViewById<TextView>(R.id.timerPin)
        // The timer's background must be a plain colour whose contrast with white exceeds 4.5:1.
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, (timer.background as ColorDrawable).color) > 4.5)

        // the code is sent as soon as it is complete
        pin.setText("0000")
        val error = view.findViewById<TextView>(R.id.textPinError)
        login.waitFor { error.visibility == View.VISIBLE }
        assertEquals("Wrong code, 2 attempts left", error.text.toString())

        // The next complete code is accepted, and success is shown as a dialog whose title carries
        // the new password.
        pin.setText("4321")
        val reset = "Your password has been reset. The new password is reset123"
        login.waitFor {
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == reset }
        }
    }
}
