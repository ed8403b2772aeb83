package com.solnerix.quikandroidx.ui.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.quikandroidx.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the launcher screen as a user meets it, with the server field set to the
 * stand-in server (the field itself is hidden in this flavor).
 */
class LoginScreen {

    private val controller = Robolectric.buildActivity(AuthorizationActivity::class.java).setup()

    /** The screen's activity; after `activity.recreate()` the one rebuilt from the saved state. */
    val activity: AuthorizationActivity get() = controller.get()

    /** The screen shown in the login graph. */
    val screen: Fragment?
        get() = (activity.supportFragmentManager.findFragmentById(R.id.login_nav_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun type(url: String, login: String, password: String): LoginScreen {
        activity.findViewById<TextInputLayout>(R.id.dropList).editText!!.setText(url)
        activity.findViewById<TextInputLayout>(R.id.idLogin).editText!!.setText(login)
        activity.findViewById<TextInputLayout>(R.id.idPassword).editText!!.setText(password)
        return this
    }

    /** Taps the sign-in button, a second after start-up (past its debounce). */
    fun signIn(): LoginScreen {
        idleFor(1)
        activity.findViewById<View>(R.id.sign_in_button).performClick()
        return this
    }

    fun errorText(): TextView = activity.findViewById(R.id.errorText)

    /** The activity the app started from this screen, once there is one. */
    fun startedActivity(): String? {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the app's background work and the server answer, running the main looper meanwhile. */
    fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Disconnects and stops Koin; call from @After. */
    fun close() {
        GlobalContext.getOrNull()?.get<ITransport>()?.disconnect()
        stopKoin()
    }
}
