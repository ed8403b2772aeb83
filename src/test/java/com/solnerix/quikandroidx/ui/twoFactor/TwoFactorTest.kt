package com.solnerix.quikandroidx.ui.twoFactor

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import com.solnerix.quikandroidx.databinding.FragmentTwoFactorBinding
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.login.LoginScreen
import com.solnerix.quikandroidx.ui.main.MainActivity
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
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The code the server asks for at sign-in, entered right or wrong. */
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

    /** The code screen once it is open over the sign-in screen. */
    private fun codeScreen(): FragmentTwoFactorBinding {
        var dialog: TwoFactorDialogFragment? = null
        login.waitFor {
            dialog = login.screen?.childFragmentManager?.fragments?.filterIsInstance<TwoFactorDialogFragment>()?.firstOrNull()
            dialog?.binding != null
        }
        login.idleFor(1)
        return dialog!!.binding!!
    }

    /** Asserts [views] stand left to right on one line (each overlapping the first one's height). */
    private fun assertLeftToRight(vararg views: View) {
        val at = views.map { IntArray(2).also { xy -> it.getLocationInWindow(xy) } }
        assertTrue("lefts ${at.map { it[0] }}", at.zipWithNext().all { (a, b) -> a[0] < b[0] })
        assertTrue("tops ${at.map { it[1] }}", views.indices.all { at[it][1] < at[0][1] + views[0].height && at[0][1] < at[it][1] + views[it].height })
    }

    /** Signs in as the user whose sign-in needs a code, and enters [code] in the code screen. */
    private fun enterCode(code: String, check: (FragmentTwoFactorBinding) -> Unit = {}) {
        login.type(server.url, "secure", "secure123").signIn()
        val binding = codeScreen()
        check(binding)
        binding.idPin.setText(code)
        binding.dialogToolbar.dialogSaveParamButton.performClick()
    }

    @Test
    fun signsInWithTheRightCode() {
        enterCode("2468") { b ->
            // the SMS mode: the server's prompt over the code field, the scratch code's fields hidden;
            // the toolbar a row of Cancel, the title (light on its dark colour) and Save
            assertInWindow(b.idTitle, b.idPin, b.sendAgain)
            assertTopToBottom(b.dialogToolbar.root, b.idTitle, b.idPin)
            assertFalse(MainScreen.onScreen(b.idInputLeft) || MainScreen.onScreen(b.idInputRight))
            val bar = b.dialogToolbar
            assertLeftToRight(bar.dialogDrawIndicatorCancelButton, bar.toolbarTitle, bar.dialogSaveParamButton)
            assertTrue(ColorUtils.calculateContrast(bar.toolbarTitle.currentTextColor, (bar.root.background as ColorDrawable).color) > 4.5)
        }

        assertEquals(MainActivity::class.java.name, login.startedActivity())
        // and only one main screen: the code's answer opens it once
        Thread.sleep(1000)
        login.idleFor(1)
        assertEquals(null, shadowOf(login.activity).nextStartedActivity)
    }

    /** A user with a scratch card types both halves of the code in their own two fields. */
    @Test
    fun signsInWithAScratchCodeInItsTwoFields() {
        login.type(server.url, "scratch", "scratch123").signIn()
        val b = codeScreen()
        assertInWindow(b.idTitle, b.idInputLeft, b.idInputRight)
        assertLeftToRight(b.idInputLeft, b.idInputRight)
        assertTopToBottom(b.idTitle, b.idInputLeft)
        assertFalse(MainScreen.onScreen(b.idPin))
        b.idInputLeft.setText("1234")
        b.idInputRight.setText("5678")
        b.dialogToolbar.dialogSaveParamButton.performClick()
        assertEquals(MainActivity::class.java.name, login.startedActivity())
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
