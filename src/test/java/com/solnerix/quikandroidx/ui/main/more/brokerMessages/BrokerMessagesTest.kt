/*
 * Drives the broker messages flow against a fresh stub server for each test. Each test signs in
 * through MainScreen, opens the More tab's broker messages entry, and then checks the list, the
 * detail screen or the new-message form. The private helpers rows and items read the list
 * fragment's RecyclerView and its ListAdapter's current list, so checks see what the adapter
 * holds, not only what is laid out. Server answers arrive in the background, so each step waits
 * through app.waitFor.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.MoreFragment
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.detailed.BrokerMessageFragment
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.entities.BrokerMessageItem
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.ChooseTraderDialogFragment
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.NewBrokerMessageFragment
import com.solnerix.quikandroidx.ui.main.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import stubserver.StubServer

/**
 * The broker messages list, reading one (it stops counting as unread), writing one to a
 * chosen trader (the app's own message is read, the trader's reply is not).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BrokerMessagesTest {

    // each test starts from the server's initial messages
    private val server = StubServer().useAsJvmTrustStore().start()
    private val app = MainScreen(server)

    @After
    fun tearDown() {
        // close dismisses open dialogs, disconnects the transport and stops Koin, so the next
        // test's sign-in starts its own Koin context; calling it before server.stop lets the
        // disconnect reach a server that is still running.
        app.close()
        server.stop()
    }

    /**
     * Position 4 is the broker messages row in the More list (news, ideas, history, instructions,
     * broker messages). Waiting for more than 4 items and a bound view holder at 4 keeps the click
     * from landing on a row not yet built. screen() takes BrokerMessagesFragment from the return
     * type and waits until its view exists.
     */
    private fun openList(): BrokerMessagesFragment {
        app.signIn().openTab(R.id.more_graph)
        val more = app.screen<MoreFragment>()
        app.waitFor { more.adapter.items.size > 4 }
        val rows = more.view!!.findViewById<RecyclerView>(R.id.idMoreList)
        app.waitFor { rows.findViewHolderForAdapterPosition(4) != null }
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        return app.screen()
    }

    private fun BrokerMessagesFragment.rows() = view!!.findViewById<RecyclerView>(R.id.rvBrokerMsgs)

    /**
     * The adapter is cast to a star-projected ListAdapter and each element to BrokerMessageItem;
     * any other adapter or item type throws ClassCastException and fails the test.
     */
    private fun BrokerMessagesFragment.items(): List<BrokerMessageItem> =
        (rows().adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.map { it as BrokerMessageItem }

    @Test
    fun listsTheMessagesNewestFirstAndReadingOneMarksItRead() {
        val list = openList()
        app.waitFor { list.items().size == 2 }
        assertEquals(
            listOf("The dividend record date for MTLS is coming up.", "Welcome! Your trading account is open."),
            list.items().map { it.message!!.text }
        )
        // isReady serves as the read flag here: both initial messages start unread.
        assertEquals(listOf(false, false), list.items().map { it.isReady })
        app.waitFor { MainScreen.showsRows(list.rows()) }
        // the Open arrow stands at the row's end
        assertEquals(list.rows().getChildAt(0).width, list.rows().getChildAt(0).findViewById<View>(R.id.broker_msg_arrow).right)
        assertFalse(MainScreen.onScreen(list.view!!.findViewById(R.id.imageView12)))

        app.waitFor { list.rows().findViewHolderForAdapterPosition(0) != null }
        // who it is from on the top line, the text under it; a touch on the Open arrow opens it
        val row = list.rows().findViewHolderForAdapterPosition(0)!!.itemView
        assertTopToBottom(row.findViewById(R.id.broker_msg_from), row.findViewById(R.id.broker_msg_text))
        touch(row.findViewById(R.id.broker_msg_arrow))
        // Idling runs the navigation queued by the touch before screen() looks for the detail
        // fragment.
        app.idle()
        val message = app.screen<BrokerMessageFragment>()
        app.waitFor { MainScreen.texts(message.view).any { it.contains("MTLS") } }

        // The list fragment is looked up again after the pop instead of reusing list. The wait
        // lets the read state come through: [true, false] means only the opened newest message
        // became read.
        app.navController.popBackStack()
        val back = app.screen<BrokerMessagesFragment>()
        app.waitFor { back.items().map { it.isReady } == listOf(true, false) }
        val dot = back.rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.broker_msg_blue_point)
        assertEquals(View.GONE, dot.visibility)
    }

    @Test
    fun writesToAChosenTraderAndReceivesTheReply() {
        val list = openList()
        list.view!!.findViewById<View>(R.id.idAddElem).performClick()
        val form = app.screen<NewBrokerMessageFragment>()

        // a tap on the recipient row, where the chosen trader shows, opens the chooser
        val trader = form.view!!.findViewById<TextView>(R.id.tvTrader)
        assertInWindow(form.view!!.findViewById(R.id.containerBroker), trader)
        touch(trader)
        app.idle()
        // The chooser is a child of the form's fragment manager; single() fails if it is missing
        // or shown twice.
        val dialog = form.childFragmentManager.fragments.filterIsInstance<ChooseTraderDialogFragment>().single()
        val traders = dialog.view!!.findViewById<RecyclerView>(R.id.rvTraders)
        // the active traders, by name: the personal manager comes first
        app.waitFor { traders.findViewHolderForAdapterPosition(0) != null }
        // the chooser's title above its search field and list
        val title = dialog.view!!.findViewById<TextView>(R.id.textView37)
        assertEquals("Выберите получателя", title.text.toString())
        assertTopToBottom(title, dialog.view!!.findViewById(R.id.search), traders)
        // a trader's name, whether online at the end of its line
        val first = traders.findViewHolderForAdapterPosition(0)!!.itemView
        // The destructuring takes the two views in list order: name first, then the online status.
        val (name, online) = listOf(R.id.nameTrade, R.id.onlineOffline).map { first.findViewById<View>(it) }
        // name.right <= online.left puts the status after the name; online.top < name.bottom keeps
        // both on one line.
        assertTrue(name.right <= online.left && online.top < name.bottom)
        traders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.idle()
        assertEquals("Anna Berg, personal manager", form.view!!.findViewById<TextView>(R.id.tvTrader).text.toString())

        form.view!!.findViewById<EditText>(R.id.eMsg).setText("Please call me")
        // The toolbar's OK action is simulated by passing a fake menu item straight to
        // onOptionsItemSelected; the test then expects the list screen.
        form.onOptionsItemSelected(RoboMenuItem(R.id.btnOk))
        val back = app.screen<BrokerMessagesFragment>()

        // 4 is the 2 initial messages plus the sent one and the trader's reply. take(2) relies on
        // newest-first order, and associate keys by text, so the order of those two does not
        // affect the comparison.
        app.waitFor { back.items().size == 4 }
        val newest = back.items().take(2).associate { it.message!!.text to it.isReady }
        assertEquals(mapOf("Anna Berg: I will look into it and call you back." to false, "Please call me" to true), newest)
    }
}
