package com.solnerix.quikandroidx.ui.login.requestPassword

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.login.LoginScreen
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** L6: recovering the password with a code the broker sends by e-mail. */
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

    private val login by lazy { LoginScreen() }

    @After
    fun tearDown() = login.close()

    @Test
    fun resetsThePasswordWithTheMailedCode() {
        login.type(server.url, "demo", "")
        login.activity.findViewById<View>(R.id.getPassword).performClick()
        login.waitFor { login.screen is RequestPasswordFragment && login.screen?.view != null }
        val view = login.screen!!.requireView()
        val title = view.findViewById<TextView>(R.id.headTitle)
        assertEquals("Password recovery", title.text.toString())
        assertEquals("demo", view.findViewById<TextInputLayout>(R.id.login).editText!!.text.toString())

        view.findViewById<TextInputLayout>(R.id.email).editText!!.setText("demo@example.com")
        view.findViewById<View>(R.id.check).performClick()
        view.findViewById<View>(R.id.btnSendLogin).performClick()
        login.waitFor { title.text.startsWith("A code has been sent") }

        // the code is sent as soon as it is complete
        val pin = view.findViewById<EditText>(R.id.pin)
        pin.setText("0000")
        val error = view.findViewById<TextView>(R.id.textPinError)
        login.waitFor { error.visibility == View.VISIBLE }
        assertEquals("Wrong code, 2 attempts left", error.text.toString())

        pin.setText("4321")
        val reset = "Your password has been reset. The new password is reset123"
        login.waitFor {
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == reset }
        }
    }
}
