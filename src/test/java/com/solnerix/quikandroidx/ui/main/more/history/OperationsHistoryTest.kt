package com.solnerix.quikandroidx.ui.main.more.history

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.history.calendar.HistoryCalendarFragment
import com.solnerix.quikandroidx.ui.main.more.history.entities.OrderHistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.recycler.adapter.HistoryAdapter
import com.solnerix.quikandroidx.ui.main.orders.MiliReportTradeDetailFragment
import com.solnerix.quikandroidx.ui.main.touch
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit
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
import org.robolectric.annotation.Config
import stubserver.StubServer

/** R5 the operations history of today; R6 choosing a longer period in its calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OperationsHistoryTest {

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

    private fun trades(history: OperationsHistoryFragment) =
        (history.view!!.findViewById<RecyclerView>(R.id.historyList).adapter as HistoryAdapter).currentList
            .filterIsInstance<OrderHistoryItem>()

    private fun shown(history: OperationsHistoryFragment) = MainScreen.showsRows(history.view!!.findViewById(R.id.historyList))

    /** Brings the calendar's item [position] into view, as a swipe does, and touches the cell of [day] in it. */
    private fun touchDay(calendar: HistoryCalendarFragment, position: Int, day: Int) {
        val months = calendar.view!!.findViewById<RecyclerView>(R.id.calendarRV)
        months.scrollToPosition(position)
        app.idle()
        fun cell(v: View): View? = if (v is TextView && v.text.toString() == "$day") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cell(g.getChildAt(it)) } }
        touch(cell(months.findViewHolderForAdapterPosition(position)!!.itemView)!!)
        app.idle()
    }

    @Test
    fun showsTodaysTradesThenThoseOfAChosenPeriod() {
        app.signIn().openMoreEntry(2)
        var history = app.screen<OperationsHistoryFragment>()
        // the demo client traded once today
        app.waitFor { trades(history).size == 1 && shown(history) }
        // the search field says what it is for
        assertEquals("Поиск", history.view!!.findViewById<TextView>(R.id.operationSearch).hint.toString())

        history.view!!.findViewById<View>(R.id.datePeriodTv).performClick()
        val calendar = app.screen<HistoryCalendarFragment>()
        // today is chosen; a touch on the day thirty days back makes the range (each month is two
        // items, its days then its title, the current month first)
        val start = LocalDate.now().minusDays(30)
        val months = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), LocalDate.now().withDayOfMonth(1)).toInt()
        touchDay(calendar, 2 * months, start.dayOfMonth)
        calendar.view!!.findViewById<View>(R.id.calendarSelectedDatesPlaceholder).performClick()

        history = app.screen()
        // the demo client's six trades of the last thirty days, at their own prices
        app.waitFor { trades(history).size == 6 && shown(history) }
        // the rows hide the empty-period text the new period's first, empty answer set
        assertFalse(MainScreen.onScreen(history.view!!.findViewById(R.id.textNotOrders)))
        assertTrue(trades(history).map { it.content.info }.toString(), trades(history).any { it.content.info.endsWith(" 268,40") })
        // in lots, as today's trades show them: 15 lots of NRGY (150 shares) three days ago, in the list's second row of trades
        history.view!!.findViewById<RecyclerView>(R.id.historyList).scrollToPosition(5)
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); MainScreen.texts(history.view).any { it.contains(" 15 ") } }

        // its detail (O7) shows the same price
        val list = history.view!!.findViewById<RecyclerView>(R.id.historyList)
        val row = (list.adapter as HistoryAdapter).currentList.indexOfFirst { (it as? OrderHistoryItem)?.content?.info?.endsWith(" 268,40") == true }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val detail = app.screen<MiliReportTradeDetailFragment>()
        app.waitFor { MainScreen.texts(detail.view).contains("268,40") }
    }
}
