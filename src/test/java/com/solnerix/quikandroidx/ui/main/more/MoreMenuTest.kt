package com.solnerix.quikandroidx.ui.main.more

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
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

/**
 * The More menu with its entries and badge; the broker website entry, which opens the
 * browser.
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {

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

    @Test
    fun showsTheMenuWithTheUnreadBrokerMessagesCount() {
        app.signIn().openTab(R.id.more_graph)
        val more = app.screen<MoreFragment>()
        // both broker messages to the demo user are unread
        app.waitFor { more.adapter.items.firstOrNull { it.content.name == string(R.string.nav_broker_msg) }?.content?.counter == 2 }
        // ideas and history become available once the server has offered them
        app.waitFor { more.adapter.items.all { it.content.isEnable } }

        val names = more.adapter.items.map { it.content.name }
        assertEquals(
            listOf(R.string.news_titile, R.string.ideas_title, R.string.history, R.string.mnp, R.string.nav_broker_msg,
                R.string.nav_trade_sys_message, R.string.settings, R.string.more_menu, R.string.nav_logout).map { string(it) },
            names
        )
        // the rows are on screen; the website row opens the browser
        val rows = more.view!!.findViewById<RecyclerView>(R.id.idMoreList)
        rows.scrollToPosition(7)
        app.waitFor { rows.findViewHolderForAdapterPosition(7) != null }
        // a row: icon, name and the Open arrow at its end on one line
        val row = rows.findViewHolderForAdapterPosition(7)!!.itemView
        val arrow = row.findViewById<View>(R.id.ivArrow)
        assertTrue(arrow.right == row.width - row.paddingEnd && arrow.top < row.findViewById<View>(R.id.tvName).bottom)
        row.performClick()
        val browser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https", browser.action to browser.data?.scheme)
    }

    private fun string(id: Int) = App.localeContext.getString(id)
}
