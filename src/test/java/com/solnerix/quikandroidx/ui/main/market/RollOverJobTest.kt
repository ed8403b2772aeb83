package com.solnerix.quikandroidx.ui.main.market

import android.view.View
import android.widget.TextView
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.startSlowServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * A bookmark holding the futures USM6 (expired 18.06.2026 by the stand-in server's date) gets
 * the roll-over prompt once the classes have loaded at the first sign-in of the trade session; OK
 * puts the follow-on contract of the same base, USH7 (18.03.2027), in its place. The market screen
 * hears only a class load that comes after it is up, so the server here holds its data back 6 s (room for a loaded machine).
 */
@RunWith(RobolectricTestRunner::class)
class RollOverJobTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // the classes come 6 s after sign-in, once the market screen is up
            server = startSlowServer(6000)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private var app: MainScreen? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun expiredFuturesInABookmarkIsReplacedByTheNextContract() {
        val bookmark = GlobalContext.get().get<IConfigManagerService>().getBookmarks().first()
        bookmark.csCodes.add("FUTX¦USM6")

        val app = MainScreen(server).signIn().also { app = it }
        app.screen<MarketFragment>()
        val title = App.localeContext.getString(R.string.futures_exp_title)
        app.waitFor(40) {
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.textTitle)?.text == title }
        }
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<TextView>(R.id.textTitle)?.text == title }
        val content = dialog.findViewById<TextView>(R.id.textContent).text.toString()
        // the class, then each old code, its expiry, the new code and its expiry, a line each
        assertTrue(content, Regex(":\\nUSM6 .*\\n.*18\\.06\\.2026\\nбудет заменён на USH7 .*\\n.*18\\.03\\.2027").containsMatchIn(content))

        // the title above the text, the buttons below it
        val (top, text, cancel, ok) = listOf(R.id.textTitle, R.id.textContent, R.id.cancelBtn, R.id.okBtn).map { dialog.findViewById<View>(it) }
        assertInWindow(top, text, cancel, ok)
        assertTopToBottom(top, text, ok)
        dialog.findViewById<TextView>(R.id.okBtn).performClick()
        app.idle()
        assertEquals(listOf("FUTX¦USH7"), bookmark.csCodes.filter { it.startsWith("FUTX") })
    }
}
