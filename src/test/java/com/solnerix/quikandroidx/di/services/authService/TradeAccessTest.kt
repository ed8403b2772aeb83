/*
 * Checks that IAuthService.onTradeAccess runs its callback only once trading access is granted,
 * driving real sign-ins through LoginScreen against a StubServer. One server is started before all
 * the tests and stopped after them. Each test signs in through a LoginScreen that is closed after
 * it. The demo sign-in needs no code, so the grant arrives later. The "secure" sign-in goes
 * through the two-factor dialog and is granted at once.
 */
package com.solnerix.quikandroidx.di.services.authService

import com.solnerix.quikandroidx.ui.login.LoginScreen
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorDialogFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Access to trading asked of the server before a trading action. Granted by the server, or
 * at once after a sign-in that already needed a code.
 */
@RunWith(RobolectricTestRunner::class)
class TradeAccessTest {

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
     * Built on first use, and tearDown closes it after every test.
     */
    private val login by lazy { LoginScreen() }

    @After
    fun tearDown() = login.close()

    /**
     * The returned function reads the captured local flag each time it is called, so a test can
     * check it straight away and poll it later.
     */
    private fun askTradeAccess(): () -> Boolean {
        var granted = false
        GlobalContext.get().get<IAuthService>().onTradeAccess({ granted = true })
        return { granted }
    }

    @Test
    fun asksTheServerAndGoesOnWhenGranted() {
        login.type(server.url, "demo", "demo123").signIn()
        assertEquals(MainActivity::class.java.name, login.startedActivity())

        val granted = askTradeAccess()
        // Straight after the request, nothing has been granted yet; the grant from the server is
        // awaited next.
        assertFalse(granted())
        login.waitFor { granted() }
    }

    @Test
    fun goesOnAtOnceAfterASignInWithACode() {
        login.type(server.url, "secure", "secure123").signIn()
        var dialog: TwoFactorDialogFragment? = null
        // Polls until the two-factor dialog is attached under the sign-in screen and its view
        // binding exists; before that, binding is null and the PIN field can't be filled.
        login.waitFor {
            dialog = login.screen?.childFragmentManager?.fragments?.filterIsInstance<TwoFactorDialogFragment>()?.firstOrNull()
            dialog?.binding != null
        }
        dialog!!.binding!!.idPin.setText("2468")
        dialog!!.binding!!.dialogToolbar.dialogSaveParamButton.performClick()
        assertEquals(MainActivity::class.java.name, login.startedActivity())

        // Here no waiting is needed: the callback has already run when onTradeAccess returns.
        assertTrue(askTradeAccess()())
    }
}
