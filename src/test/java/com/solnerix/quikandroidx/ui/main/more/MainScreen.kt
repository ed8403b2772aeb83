package com.solnerix.quikandroidx.ui.main.more

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The app as a user reaches it: the launcher screen, sign-in to the stand-in server, then the main
 * screen with its tabs. Test support for the More and alerts tests.
 */
class MainScreen(private val server: StubServer) {

    lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    fun signIn(login: String = "demo", password: String = "demo123"): MainScreen {
        val auth = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        auth.findViewById<TextInputLayout>(R.id.dropList).editText!!.setText(server.url)
        auth.findViewById<TextInputLayout>(R.id.idLogin).editText!!.setText(login)
        auth.findViewById<TextInputLayout>(R.id.idPassword).editText!!.setText(password)
        // past the sign-in button's debounce; the market service loads its class cache about 650 ms
        // (real time) after start-up, and a user types for longer than that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pause(1000)
        auth.findViewById<View>(R.id.sign_in_button).performClick()
        waitFor { shadowOf(auth).peekNextStartedActivity() != null }
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth).nextStartedActivity).setup().also { controller = it }.get()
        return this
    }

    /** Rebuilds the main screen from its saved state, as Android does when the device turns. */
    fun recreate() {
        activity = controller!!.recreate().get()
        idle()
    }

    /** Closes the dialogs left open, disconnects and stops Koin; call from @After. */
    fun close() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
        GlobalContext.getOrNull()?.get<ITransport>()?.disconnect()
        stopKoin()
    }

    fun openTab(graphId: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = graphId
        idle()
    }

    /** Taps the More tab's entry at [position] (0 news, 1 ideas, 2 history, 3 instructions, ...). */
    fun openMoreEntry(position: Int) {
        openTab(R.id.more_graph)
        val more = screen<MoreFragment>()
        // ideas and history open only once the server has offered them
        waitFor { more.adapter.items.size > position && more.adapter.items[position].content.isEnable }
        val rows = more.view!!.findViewById<RecyclerView>(R.id.idMoreList)
        waitFor { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as NavHostFragment).navController

    fun navigate(destinationId: Int, args: Bundle? = null) {
        navController.navigate(destinationId, args)
        idle()
    }

    /** The screen shown in the main area, once it is of type [F]. */
    inline fun <reified F : Fragment> screen(): F {
        var found: F? = null
        waitFor {
            found = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? F
            found?.view != null
        }
        return found!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [millis] of real time pass, running the main looper meanwhile. */
    fun pause(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    /** Lets the app's background work and the server answer, running the main looper meanwhile. */
    fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    companion object {
        /** Whether [view] is laid out with a size and lies, at least in part, inside its window. */
        fun onScreen(view: View?): Boolean =
            view != null && view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

        /** Whether [list] shows rows as a user sees them: its first row laid out inside the window. */
        fun showsRows(list: RecyclerView): Boolean = list.childCount > 0 && onScreen(list) && onScreen(list.getChildAt(0))

        /** The visible texts under [view], in layout order. */
        fun texts(view: View?): List<String> {
            if (view == null || view.visibility != View.VISIBLE) return emptyList()
            val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
            return listOfNotNull(own) + children.orEmpty()
        }
    }
}
