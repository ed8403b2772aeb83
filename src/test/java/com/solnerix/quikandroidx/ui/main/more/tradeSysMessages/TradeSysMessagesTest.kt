/*
 * Signs in against a stub server shared by the class, sends a NotificationKill for alert 1, then
 * opens More entry 5 and waits for the messages list. The list must hold two other messages plus
 * the one for that transaction. It is compared as a set, so order is not checked. The test then
 * calls the fragment's click handler with the transaction's message and waits for the message
 * screen to show its text.
 */
package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages

import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationKill
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.recycler.TradeSysMessagesAdapter
import com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.tradeSysMessage.TradeSysMessageFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The trade-system messages, the server's and the app's own record of transaction results;
 * one message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TradeSysMessagesTest {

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
    fun listsTheMessagesWithTransactionResultsAndOpensOne() {
        app.signIn()
        // a transaction whose result text the app keeps as a trade-system message
        sendOff(NotificationKill("1"))
        app.openMoreEntry(5)
        val list = app.screen<TradeSysMessagesFragment>()
        // the screen's root is its list
        val adapter = (list.view as RecyclerView).adapter as TradeSysMessagesAdapter
        // Exactly three entries: the two other messages and the transaction's result.
        app.waitFor { adapter.currentList.size == 3 }
        // toSet ignores order and would merge duplicate texts, which is why the size is waited on
        // separately above.
        assertEquals(
            setOf("Trading session is open.", "Scheduled maintenance tonight from 01:00 to 02:00.", "Alert 1 withdrawn"),
            adapter.currentList.map { it.text }.toSet()
        )

        // as a tap on a row does
        list.onSysMessageClick(adapter.currentList.first { it.text == "Alert 1 withdrawn" })
        val message = app.screen<TradeSysMessageFragment>()
        // Holds only when some shown text equals the message exactly, not merely contains it.
        app.waitFor { MainScreen.texts(message.view).contains("Alert 1 withdrawn") }
    }
}
