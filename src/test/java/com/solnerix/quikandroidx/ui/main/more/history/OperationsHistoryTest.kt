package com.solnerix.quikandroidx.ui.main.more.history

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.views.calendar.QCalendarSelectRangeDialog
import com.solnerix.qui.views.calendar.QCalendarUtils
import com.solnerix.qui.views.calendar.adapters.QCalendarAdapter
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.history.calendar.HistoryCalendarFragment
import com.solnerix.quikandroidx.ui.main.more.history.entities.OrderHistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.recycler.adapter.HistoryAdapter
import com.solnerix.quikandroidx.ui.main.orders.MiliReportTradeDetailFragment
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.ui.main.at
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

/** The operations history of today; choosing a longer period in its calendar, and its year view on a tablet. */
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

    /** Asserts that [left] and [right] stand on one line, [left] first. */
    private fun assertOneLine(left: View, right: View) {
        assertEquals(at(left)[1], at(right)[1])
        assertTrue(at(left)[0] < at(right)[0])
    }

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
        // a trade's row: the security's name first, its time on the same line, the trade under them
        val tradeRow = history.view!!.findViewById<RecyclerView>(R.id.historyList).children.first { it.findViewById<View>(R.id.secNameTv) != null }
        val (name, time, info) = listOf(R.id.secNameTv, R.id.timeTv, R.id.infoTv).map { tradeRow.findViewById<View>(it) }
        assertInWindow(name, time, info)
        assertOneLine(name, time)
        assertTopToBottom(name, info)
        // the search field says what it is for
        assertEquals("Поиск", history.view!!.findViewById<TextView>(R.id.operationSearch).hint.toString())

        history.view!!.findViewById<View>(R.id.datePeriodTv).performClick()
        val calendar = app.screen<HistoryCalendarFragment>()
        // From and Till side by side, each date under its title; the weekday names over the days;
        // Choose with the period at the bottom, under the calendar
        val views = listOf(R.id.calendarFromTitle, R.id.calendarFromValue, R.id.calendarTillTitle, R.id.calendarTillValue,
            R.id.days, R.id.calendarRV, R.id.calendarSelectedDatesPlaceholder).map { calendar.view!!.findViewById<View>(it) }
        val (fromTitle, from, tillTitle, till) = views
        val (days, rv, choose) = views.drop(4)
        assertEquals(listOf("С", "По"), MainScreen.texts(fromTitle) + MainScreen.texts(tillTitle))
        assertEquals(listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"), MainScreen.texts(days))
        assertInWindow(*views.toTypedArray())
        assertOneLine(from, till)
        assertTopToBottom(fromTitle, from, days, rv, choose)
        assertTopToBottom(tillTitle, till, days)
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

        // its detail shows the same price
        val list = history.view!!.findViewById<RecyclerView>(R.id.historyList)
        val row = (list.adapter as HistoryAdapter).currentList.indexOfFirst { (it as? OrderHistoryItem)?.content?.info?.endsWith(" 268,40") == true }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val detail = app.screen<MiliReportTradeDetailFragment>()
        app.waitFor { MainScreen.texts(detail.view).contains("268,40") }
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp-mdpi")
    fun yearViewOnATabletShowsEachMonthAsAGridOfItsDays() {
        app.signIn().openMoreEntry(2)
        app.screen<OperationsHistoryFragment>().view!!.findViewById<View>(R.id.datePeriodTv).performClick()
        val calendar = app.screen<HistoryCalendarFragment>().view!!
        // the switch's words, and Today
        val switch = calendar.findViewById<View>(R.id.customSwitch)
        assertEquals(listOf("Месяц", "Год"), MainScreen.texts(switch))
        assertEquals(listOf("Сегодня"), MainScreen.texts(calendar.findViewById(R.id.todayBtn)))
        // the line marks the view picked: Month, then Year after a tap
        val line = switch.findViewById<View>(R.id.check)
        assertEquals(at(switch.findViewById(R.id.month))[0], at(line)[0])
        touch(switch)
        // the line slides while the switch is drawn, in real time
        val frame = Canvas(Bitmap.createBitmap(switch.width, switch.height, Bitmap.Config.ARGB_8888))
        repeat(25) { Thread.sleep(20); switch.draw(frame); app.idle() }
        assertEquals(at(switch.findViewById(R.id.year))[0], at(line)[0])

        // January of this year first: its name above six weeks of seven days, a week on a line
        val rv = calendar.findViewById<RecyclerView>(R.id.calendarRV)
        val month = rv.children.firstNotNullOf { (rv.getChildViewHolder(it) as? QCalendarAdapter.QCalendarTitleDaysVH)?.binding }
        assertEquals("Январь", month.month.text.toString())
        val cells = QCalendarUtils.cellList.map { month.root.findViewById<View>(it) }
        assertInWindow(month.month, cells[0], cells[41])
        assertTopToBottom(month.month, cells[0])
        for (i in 1 until cells.size) {
            if (i % 7 > 0) {
                assertOneLine(cells[i - 1], cells[i])
            } else {
                assertEquals(at(cells[i - 7])[0], at(cells[i])[0])
                assertTopToBottom(cells[i - 7], cells[i])
            }
        }
        // the oldest year's months close the list, after its header
        val last = rv.adapter!!.itemCount - 1
        rv.scrollToPosition(last)
        app.idle()
        assertTrue(rv.findViewHolderForAdapterPosition(last) is QCalendarAdapter.QCalendarTitleDaysVH)
    }

    @Test
    fun theCalendarRebuiltWhileItsRangeDialogIsOpenClosesTheDialog() {
        app.signIn().openMoreEntry(2)
        app.screen<OperationsHistoryFragment>().view!!.findViewById<View>(R.id.datePeriodTv).performClick()
        app.screen<HistoryCalendarFragment>().view!!.findViewById<View>(R.id.calendarFromValue).performClick()
        app.idle()
        app.recreate()

        // the rebuilt range dialog has no one to give its dates to, so it closes on the calendar
        val calendar = app.screen<HistoryCalendarFragment>()
        app.idle()
        assertTrue(calendar.childFragmentManager.fragments.none { it is QCalendarSelectRangeDialog })
    }
}
