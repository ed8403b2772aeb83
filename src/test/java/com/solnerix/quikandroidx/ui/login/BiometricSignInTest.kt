/*
 * Covers touch sign-in on a device with a fingerprint sensor, using FingerprintSensorShadow and a
 * biometric manager that reports it can authenticate. The test drives a LoginScreen itself, builds
 * MainActivity from the intent the sign-in queued, and hands it to the MainScreen helper app, so
 * the helper's waits and navigation act on it. The steps depend on their order. The password is
 * saved before signing in, touch is accepted from the advice dialog, and the switch in Settings is
 * toggled off and on. Finally the sign-in screen is restarted after disconnecting. Touch state and
 * the encrypted entry are looked up by the transport URL plus "|demo".
 */
package com.solnerix.quikandroidx.ui.login

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.quikandroidx.FingerprintSensorShadow
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.settings.SettingsFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Touch sign-in on a device with a fingerprint sensor: turned on from the advice after
 * the first sign-in, turned off and on again in Settings, then used to sign in with the finger alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [FingerprintSensorShadow::class])
class BiometricSignInTest {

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

    private val app = MainScreen(server)

    @After
    fun tearDown() = app.close()

    /**
     * Shortcut for typed lookups in the global Koin context.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun touchSignInIsTurnedOnTurnedOffAndUsed() {
        val context = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val first = LoginScreen().type(server.url, "demo", "demo123")
        // Save-password is ticked before signing in, so the saved connection keeps "demo123", as
        // checked below.
        first.activity.findViewById<View>(R.id.idsavePassword).performClick()
        app.pause(1000)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line still returns it.
        first.signIn().waitFor { shadowOf(first.activity).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first.activity).nextStartedActivity).setup()
        app.activity = main.get()
        // The key under which the touch state and the "password" settings entry for this account
        // are kept.
        val key = get<ITransport>().url + "|demo"

        // touch sign-in turned on from the advice: the saved connection loses its password, the touch entry is encrypted
        assertEquals("demo123", get<IConfigManagerService>().logins.single().p)
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The positive button of the advice dialog, taken from the qui library's R.
        ShadowDialog.getLatestDialog().findViewById<View>(com.solnerix.qui.R.id.positiveButton).performClick()
        app.idle()
        // The finger is touched after idling, so the prompt opened by accepting the advice is
        // there to receive it.
        FingerprintSensorShadow.touch()
        app.idle()
        assertEquals("", get<IConfigManagerService>().logins.single().p)
        val stored = get<IAppSettingsService>().load("password$key").orEmpty()
        // The stored entry is non-blank and doesn't contain the plain password.
        assertTrue(stored.isNotBlank() && "demo123" !in stored)

        // touch sign-in in Settings: off, then on again with the finger
        app.openMoreEntry(6)
        val touchSwitch = app.screen<SettingsFragment>().requireView().findViewById<CompoundButton>(R.id.msTouchId)
        assertTrue(touchSwitch.isChecked)
        // Turning it off takes effect at once, with no idle and no finger needed before the check.
        touchSwitch.performClick()
        assertFalse(get<ITouchManagerService>().isWorking(key))
        touchSwitch.performClick()
        app.idle()
        FingerprintSensorShadow.touch()
        app.idle()
        assertTrue(get<ITouchManagerService>().isWorking(key))
        // Enabling again stores a value different from the first one.
        assertNotEquals(stored, get<IAppSettingsService>().load("password$key"))

        // touch sign-in after a restart of the sign-in screen: the finger alone signs in
        main.pause().stop().destroy()
        get<ITransport>().disconnect()
        app.pause(1000)
        val again = LoginScreen()
        // The password field starts empty because the saved connection no longer holds the
        // password; the finger alone supplies the sign-in.
        assertEquals("", again.activity.findViewById<TextInputLayout>(R.id.idPassword).editText!!.text.toString())
        // Idling first lets the sign-in screen put up its fingerprint prompt before the touch.
        again.idleFor(1)
        FingerprintSensorShadow.touch()
        assertEquals(MainActivity::class.java.name, again.startedActivity())
    }
}
