package com.solnerix.quikandroidx.ui.twoFactor

import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.login.LoginScreen
import com.solnerix.quikandroidx.ui.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** L7: the code the server asks for at sign-in, entered right or wrong. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorTest {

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

    /** Signs in as the user whose sign-in needs a code, and enters [code] in the code screen. */
    private fun enterCode(code: String) {
        login.type(server.url, "secure", "secure123").signIn()
        var dialog: TwoFactorDialogFragment? = null
        login.waitFor {
            dialog = login.screen?.childFragmentManager?.fragments?.filterIsInstance<TwoFactorDialogFragment>()?.firstOrNull()
            dialog?.binding != null
        }
        val binding = dialog!!.binding!!
        binding.idPin.setText(code)
        binding.dialogToolbar.dialogSaveParamButton.performClick()
    }

    @Test
    fun signsInWithTheRightCode() {
        enterCode("2468")

        assertEquals(MainActivity::class.java.name, login.startedActivity())
        // and only one main screen: the code's answer opens it once
        Thread.sleep(1000)
        login.idleFor(1)
        assertEquals(null, shadowOf(login.activity).nextStartedActivity)
    }

    @Test
    fun returnsToSignInWithTheServerTextForAWrongCode() {
        enterCode("1111")

        login.waitFor { shadowOf(login.activity).peekNextStartedActivity() != null }
        login.idleFor(1)
        // the sign-in screen again, with the server's text (the drop of the connection that
        // follows restarts it once more, without a text)
        val started = generateSequence { shadowOf(login.activity).nextStartedActivity }.toList()
        assertTrue(started.all { it.component?.className == AuthorizationActivity::class.java.name })
        assertTrue(started.any { it.getStringExtra("MSG") == "Wrong code" })
    }
}
